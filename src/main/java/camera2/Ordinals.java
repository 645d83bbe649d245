/*
 * Maps rule numbers to zero-based ordinals; for example, rule 3 gives 2.
 */
package camera2;

public final class Ordinals {
    /**
     * Fallback rules 1 to 4 give ordinals 0 to 3, and any other rule gives -1.
     */
    public static int ordinal(int rule) {
        return rule >= 1 && rule <= 4 ? rule - 1 : -1;
    }
}
