/*
 * An interop wrapper that holds the Camera2ControlImpl it was created for.
 */
package interop;

import camera2.Camera2ControlImpl;

/**
 * The Camera2 interop view of a Camera2ControlImpl.
 */
public class Camera2Control {
    public final Camera2ControlImpl control;

    public Camera2Control(Camera2ControlImpl control) {
        this.control = control;
    }
}
