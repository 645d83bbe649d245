/*
 * Lists the camera ids at construction and builds a CameraInfo for an id on demand by querying its
 * characteristics.
 */
package device;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import camera.CameraInfo;

import core.CameraUnavailableException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the cameras that the system's CameraManager lists.
 */
public class CameraFactory {
    public final ArrayList<String> cameraIds;
    private final CameraManager manager;

    public CameraFactory(Context context) throws CameraAccessException {
        this.manager = context.getSystemService(CameraManager.class);
        // The id list is copied once here, so cameras that appear later are not in cameraIds.
        this.cameraIds = new ArrayList<>(Arrays.asList(manager.getCameraIdList()));
    }

    public CameraInfo createCamera(String id) throws CameraUnavailableException {
        try {
            // LENS_FACING is unboxed to an int, and CameraInfo keeps it as a raw value.
            return new CameraInfo(id, manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING));
        } catch (CameraAccessException | IllegalArgumentException e) {
            throw new CameraUnavailableException(e);
        }
    }
}
