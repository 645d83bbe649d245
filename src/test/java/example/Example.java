/*
 * Registers a back camera "0" and a front camera "1" in the shadow CameraManager, reads them back
 * through the registry and prints each with its id and lens facing using a describing
 * TaggedHolder. It then sets a handler on the localization channel and sends a JSON call whose
 * args is a plain string, printing the UTF-8 reply.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import app.bridge.TaggedHolder;

import camera.CameraInfo;

import channel.MethodCallHandler;

import device.CameraFactory;

import engine.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds a camera registry and the localization channel the way an app would, and prints what
 * comes back; Robolectric is the host. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] lensFacings = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        // Ids come from array positions, so index 0 is the back camera and 1 the front.
        for (int i = 0; i < lensFacings.length; i++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacings[i]);
            shadowOf(context.getSystemService(CameraManager.class)).addCamera(String.valueOf(i), characteristics);
        }
        TaggedHolder registry = new TaggedHolder(4);
        registry.registerCameras(new CameraFactory(context));
        for (Object camera : registry.getAllCameraStates()) {
            TaggedHolder description = new TaggedHolder(camera);
            // addEntry takes the value first and the name second.
            description.addEntry(((CameraInfo) camera).cameraId, "id");
            description.addEntry(((CameraInfo) camera).lensFacing, "lensFacing");
            System.out.println("registered " + description);
        }

        DartExecutor executor = new DartExecutor();
        TaggedHolder localization = new TaggedHolder(executor, 9);
        // call.secondary holds the parsed args, here the string en-US, so the handler answers
        // Hello (en-US).
        localization.secondary = (MethodCallHandler) (call, result) -> result.success("Hello (" + call.secondary + ")");
        byte[] call = "{\"method\": \"getString\", \"args\": \"en-US\"}".getBytes(StandardCharsets.UTF_8);
        // The reply is the result encoded as UTF-8 JSON, an array as ChannelTest expects, printed
        // only if a handler answers.
        executor.handleMessageFromDart("flutter/localization", ByteBuffer.wrap(call),
                reply -> System.out.println("flutter/localization answered " + StandardCharsets.UTF_8.decode(reply)));
    }
}
