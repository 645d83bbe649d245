/*
 * Robolectric tests for the camera-side TaggedHolder variants: a registry built from CameraManager
 * entries, lens-facing selectors, Camera2 interop, quality fallback rules, host API helper setup
 * and use-case attach state. Cameras are registered with the shadow CameraManager, and objects
 * reach TaggedHolder through an InstanceManager keyed by long ids, so each test seeds that manager
 * before calling. Assertions read primary and secondary to check the maps and helpers the
 * constructors set up.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import camera.CameraControl;
import camera.CameraInfo;
import camera.SessionConfig;
import camera.UseCaseAttachInfo;
import camera.UseCaseConfig;

import camera2.Camera2ControlImpl;

import cloudmsg.Container;

import common.HostApiImpl;

import core.CameraUnavailableException;
import core.InitializationException;

import device.CameraFactory;

import engine.DartExecutor;

import hostapi.ControlProxy;
import hostapi.FlutterApiWrapper;
import hostapi.InstanceManager;
import hostapi.MessengerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import quality.FallbackStrategy;
import quality.Quality;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final int BACK = CameraCharacteristics.LENS_FACING_BACK;
    private static final int FRONT = CameraCharacteristics.LENS_FACING_FRONT;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a fresh test instance per test, so ids such as 10 or 20 don't carry over between
     * tests.
     */
    private final InstanceManager manager = new InstanceManager();

    /**
     * Registers a camera in the shadow CameraManager of the application context, with only
     * LENS_FACING set.
     */
    private void addCamera(String id, int lensFacing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera(id, characteristics);
    }

    /**
     * Collects camera ids in iteration order; every element must be a CameraInfo, or the cast
     * throws.
     */
    private static List<String> ids(Iterable<?> cameras) {
        List<String> ids = new ArrayList<>();
        for (Object camera : cameras) {
            ids.add(((CameraInfo) camera).cameraId);
        }
        return ids;
    }

    @Test
    public void registryKeepsEachCameraOnceInFirstSeenOrder() throws Exception {
        addCamera("1", FRONT);
        addCamera("0", BACK);
        CameraFactory factory = new CameraFactory(context);
        // "1" is added to cameraIds once more, and the registry is still expected to hold a single
        // "1", ahead of "0".
        factory.cameraIds.add("1");
        TaggedHolder registry = new TaggedHolder(4);
        registry.registerCameras(factory);
        assertEquals(List.of("1", "0"), ids(registry.getAllCameraStates()));
        // secondary is read as a map from id to CameraInfo, checking that "1" kept its front lens.
        assertEquals(FRONT, ((CameraInfo) ((Map) registry.secondary).get("1")).lensFacing);
    }

    @Test
    public void registryFailsOnACameraTheManagerDroppedAndKeepsThoseBefore() throws Exception {
        addCamera("0", BACK);
        addCamera("1", FRONT);
        CameraFactory factory = new CameraFactory(context);
        // The factory is built while "1" exists, then the manager drops it, so registration is
        // expected to fail on reaching "1".
        shadowOf(context.getSystemService(CameraManager.class)).removeCamera("1");
        TaggedHolder registry = new TaggedHolder(4);
        InitializationException e = assertThrows(InitializationException.class, () -> registry.registerCameras(factory));
        assertTrue(e.getCause() instanceof CameraUnavailableException);
        // Camera "0", registered before the failure, stays in the registry.
        assertEquals(List.of("0"), ids(registry.getAllCameraStates()));
    }

    @Test
    public void selectorByLensFacingFiltersCameraInfos() {
        TaggedHolder api = new TaggedHolder(manager, 0);
        manager.addObject(10, new CameraInfo("a", BACK));
        manager.addObject(11, new CameraInfo("b", FRONT));
        manager.addObject(12, new CameraInfo("c", BACK));
        // Selector 1 keeps only back-facing CameraInfos: of ids 10, 11 and 12 it keeps 10 and 12,
        // in input order.
        api.applyConfig(1L, (long) BACK);
        assertEquals(List.of(10L, 12L), api.convertOutputs(1L, List.of(10L, 11L, 12L)));
        // A null lens facing keeps every id in its given order, as 12, 11 shows.
        api.applyConfig(2L, null);
        assertEquals(List.of(12L, 11L), api.convertOutputs(2L, List.of(12L, 11L)));
        // -1 is no known lens facing, so applying it is expected to throw.
        assertThrows(IllegalArgumentException.class, () -> api.applyConfig(3L, -1L));
        Camera2ControlImpl control = new Camera2ControlImpl();
        manager.addObject(20, control);
        // getCamera returns the stored object for an id; id 21 has nothing stored and is expected
        // to give NullPointerException.
        assertSame(control, api.getCamera(20L));
        assertThrows(NullPointerException.class, () -> api.getCamera(21L));
    }

    @Test
    public void camera2InteropNeedsACamera2Control() {
        TaggedHolder interop = new TaggedHolder(manager, context);
        Camera2ControlImpl control = new Camera2ControlImpl();
        manager.addObject(1, control);
        // Stores, under id 2, the camera2Control of the control found under id 1.
        interop.applyConfig(2L, 1L);
        assertSame(control.camera2Control, manager.getObject(2));
        // A CameraControl whose getImplementation returns itself has no Camera2 layer, so interop
        // is expected to fail with the message below.
        manager.addObject(3, new CameraControl() {
            @Override
            public CameraControl getImplementation() {
                return this;
            }
        });
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> interop.applyConfig(4L, 3L));
        assertEquals("CameraControl doesn't contain Camera2 implementation.", e.getMessage());
    }

    @Test
    public void fallbackRulesGiveKindsOneToFour() {
        TaggedHolder api = new TaggedHolder(manager, 0);
        // Each rule from 1 to 4 is expected to store, under the rule as id, a FallbackStrategy of
        // the same kind whose quality index 2 maps to FHD.
        for (int rule = 1; rule <= 4; rule++) {
            api.setQualityConfig((long) rule, 2, rule);
            FallbackStrategy strategy = (FallbackStrategy) manager.getObject(rule);
            assertEquals(Quality.FHD, strategy.quality);
            assertEquals(rule, strategy.kind);
        }
        // Rule 5 is unknown, and the message is expected to print the looked-up rule as null.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> api.setQualityConfig(9L, 0, 5));
        assertEquals("Specified fallback rule null unrecognized.", e.getMessage());
        // A quality index of 6 is expected to be rejected as well.
        assertThrows(IllegalArgumentException.class, () -> api.setQualityConfig(9L, 6, 1));
    }

    @Test
    public void hostApiConstructorsSetUpTheirHelpers() {
        DartExecutor messenger = new DartExecutor();
        assertSame(messenger, ((MessengerApi) new TaggedHolder(messenger, manager, 29).secondary).messenger);
        assertSame(messenger, ((FlutterApiWrapper) new TaggedHolder(messenger, manager, 5).secondary).messenger);
        // The int argument selects the helper: 26, 27 and 4 give HostApiImpl tags 19, 20 and 18.
        assertEquals(19, ((HostApiImpl) new TaggedHolder(manager, 26).secondary).tag);
        assertEquals(20, ((HostApiImpl) new TaggedHolder(manager, 27).secondary).tag);
        assertEquals(18, ((HostApiImpl) new TaggedHolder(manager, 4).secondary).tag);
        assertSame(context, ((ControlProxy) new TaggedHolder(manager, context).secondary).context);
        // Messenger, manager and context together give a Container holding them in context,
        // messenger, manager order, with the manager also kept as primary.
        TaggedHolder holder = new TaggedHolder(messenger, manager, context);
        Container container = (Container) holder.secondary;
        assertEquals(List.of(context, messenger, manager), List.of(container.first, container.second, container.third));
        assertSame(manager, holder.primary);
    }

    @Test
    public void attachStateHoldsOnlyActiveUseCasesInOrder() {
        // The use-case map is reached through secondary and filled directly; the ordered lists
        // below expect it to keep insertion order.
        TaggedHolder state = new TaggedHolder("camera0");
        Map<String, UseCaseAttachInfo> useCases = (Map<String, UseCaseAttachInfo>) state.secondary;
        UseCaseAttachInfo first = new UseCaseAttachInfo(new SessionConfig(), new UseCaseConfig());
        UseCaseAttachInfo idle = new UseCaseAttachInfo(new SessionConfig(), new UseCaseConfig());
        UseCaseAttachInfo last = new UseCaseAttachInfo(new SessionConfig(), new UseCaseConfig());
        first.active = true;
        last.active = true;
        useCases.put("first", first);
        useCases.put("idle", idle);
        useCases.put("last", last);
        // isActive is false both for an inactive entry and for a name that was never put.
        assertTrue(state.isActive("first"));
        assertFalse(state.isActive("idle"));
        assertFalse(state.isActive("unknown"));
        // Only first and last are active, so every view lists their configs in that order and
        // skips idle.
        assertEquals(List.of(first.sessionConfig, last.sessionConfig), new ArrayList<>(state.getActiveUseCases()));
        assertEquals(List.of(first.useCaseConfig, last.useCaseConfig), new ArrayList<>(state.getActiveUseCaseConfigs()));
        assertEquals(List.of(first.sessionConfig, last.sessionConfig), state.buildAttachState().sessionConfigs);
        // Both returned collections are expected to be unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> state.getActiveUseCases().clear());
        assertThrows(UnsupportedOperationException.class, () -> state.getActiveUseCaseConfigs().clear());

        // Updating an attached, active use case replaces its session config and is expected to
        // keep both flags.
        first.attached = true;
        SessionConfig session = new SessionConfig();
        state.updateUseCase("first", session, null);
        UseCaseAttachInfo updated = useCases.get("first");
        assertSame(session, updated.sessionConfig);
        assertTrue(updated.active && updated.attached);
        // An unknown name adds nothing; the map still holds three entries.
        state.updateUseCase("unknown", session, null);
        assertEquals(3, useCases.size());
    }
}
