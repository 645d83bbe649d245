/*
 * Selects cameras by their lens-facing value, keeping input order and returning a new list.
 */
package camera;

import java.util.ArrayList;
import java.util.List;

public class LensFacingFilter {
    private final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * Keeps the camera infos with this lens facing, in order.
     */
    public List<CameraInfo> filter(List<CameraInfo> infos) {
        List<CameraInfo> kept = new ArrayList<>();
        for (CameraInfo info : infos) {
            // Compares the raw int. An empty input gives an empty list, and the input list is
            // never modified.
            if (info.lensFacing == lensFacing) {
                kept.add(info);
            }
        }
        return kept;
    }
}
