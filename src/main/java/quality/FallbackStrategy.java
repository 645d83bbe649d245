/*
 * Pairs a Quality with an int kind, both fixed at construction.
 */
package quality;

public class FallbackStrategy {
    public final Quality quality;
    public final int kind;

    public FallbackStrategy(Quality quality, int kind) {
        this.quality = quality;
        this.kind = kind;
    }
}
