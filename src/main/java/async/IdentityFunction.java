/*
 * A Mapper that returns its input as is, null included.
 */
package async;

import function.Mapper;

public class IdentityFunction implements Mapper {
    @Override
    public Object apply(Object input) {
        return input;
    }
}
