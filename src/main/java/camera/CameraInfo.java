/*
 * An immutable pair of camera id and lens-facing int, as CameraFactory builds it.
 */
package camera;

public class CameraInfo {
    public final String cameraId;
    public final int lensFacing;

    public CameraInfo(String cameraId, int lensFacing) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }
}
