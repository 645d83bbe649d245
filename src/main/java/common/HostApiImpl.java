/*
 * Carries only a fixed int tag set at construction.
 */
package common;

public class HostApiImpl {
    public final int tag;

    public HostApiImpl(int tag) {
        this.tag = tag;
    }
}
