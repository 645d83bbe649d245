/*
 * A CameraControl that is its own implementation and owns a Camera2Control view built around
 * itself.
 */
package camera2;

import camera.CameraControl;

import interop.Camera2Control;

public class Camera2ControlImpl implements CameraControl {
    public final Camera2Control camera2Control = new Camera2Control(this);

    @Override
    public CameraControl getImplementation() {
        return this;
    }
}
