/*
 * Narrows a camera list by applying every filter in sequence.
 */
package core;

import camera.CameraInfo;
import camera.LensFacingFilter;

import java.util.List;
import java.util.Set;

public class CameraSelector {
    public Set<LensFacingFilter> filters;

    /**
     * Passes the list through each filter in turn.
     */
    public List<CameraInfo> filter(List<CameraInfo> infos) {
        // filters must be set first, or the loop throws NullPointerException; an empty set returns
        // the input list itself.
        for (LensFacingFilter filter : filters) {
            infos = filter.filter(infos);
        }
        return infos;
    }
}
