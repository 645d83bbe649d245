/*
 * Throws a NullPointerException without a message when the value is null.
 */
package common;

public final class Guards {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
