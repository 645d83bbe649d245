/*
 * A one-argument function from object to object.
 */
package function;

public interface Mapper {
    Object apply(Object input);
}
