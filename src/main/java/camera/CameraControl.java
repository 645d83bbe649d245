/*
 * A camera control that can hand back its implementing object; Camera2ControlImpl returns itself.
 */
package camera;

public interface CameraControl {
    CameraControl getImplementation();
}
