/*
 * Holds one shared IdentityFunction, a Mapper that returns its input unchanged.
 */
package async;

public final class Functions {
    public static final IdentityFunction IDENTITY = new IdentityFunction();
}
