/*
 * Builds a chain of FragmentManagers, each owned by a fragment of the one above, and checks that
 * every lifecycle event sent to the innermost manager's dispatcher climbs to the root's. Without
 * listeners the events pass quietly; once the root's listener list holds a plain string, each
 * event is expected to throw NullPointerException, which shows it reached the root. The non-null
 * checks on the fragment and view parameters are tested through their messages.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import fragment.Fragment;
import fragment.FragmentHost;
import fragment.FragmentManager;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentTest {
    @Test
    public void eventsOnANestedManagerReachTheRootDispatcher() throws Throwable {
        FragmentHost host = new FragmentHost(RuntimeEnvironment.getApplication());
        FragmentManager root = new FragmentManager(host, null);
        FragmentManager child = new FragmentManager(host, new Fragment(root));
        // The dispatcher belongs to a third level: its manager's parent fragment lives in child,
        // whose own parent fragment lives in root.
        TaggedHolder dispatcher = new FragmentManager(host, new Fragment(child)).lifecycleDispatcher;
        Fragment f = new Fragment(child);
        List<ThrowingRunnable> events = List.of(
                () -> dispatcher.dispatchOnFragmentPreAttached(f, false),
                () -> dispatcher.dispatchOnFragmentPreCreated(f, false),
                () -> dispatcher.dispatchOnFragmentAttached(f, false),
                () -> dispatcher.dispatchOnFragmentCreated(f, false),
                () -> dispatcher.dispatchOnFragmentStarted(f, false),
                () -> dispatcher.dispatchOnFragmentResumed(f, false),
                () -> dispatcher.dispatchOnFragmentSaveInstanceState(f, null, false),
                () -> dispatcher.dispatchOnFragmentViewCreated(f, new View(host.context), false),
                () -> dispatcher.dispatchOnFragmentPreDestroyed(f, false),
                () -> dispatcher.dispatchOnFragmentPaused(f, false),
                () -> dispatcher.dispatchOnFragmentStopped(f, false),
                () -> dispatcher.dispatchOnFragmentDestroyed(f, false),
                () -> dispatcher.dispatchOnFragmentDetached(f, false),
                () -> dispatcher.dispatchOnFragmentViewDestroyed(f, false));
        // First pass: no listener is registered anywhere, so every event is expected to finish
        // without error.
        for (ThrowingRunnable event : events) {
            event.run();
        }
        // Only the root's listener list now has an entry, so each event fails only if it got there.
        ((List) root.lifecycleDispatcher.secondary).add("listener");
        for (ThrowingRunnable event : events) {
            assertThrows(NullPointerException.class, event);
        }
        // The messages name the null parameter, f for the fragment and v for the view.
        NullPointerException noFragment = assertThrows(NullPointerException.class, () -> dispatcher.dispatchOnFragmentStarted(null, false));
        assertEquals("Parameter specified as non-null is null: f", noFragment.getMessage());
        NullPointerException noView = assertThrows(NullPointerException.class, () -> dispatcher.dispatchOnFragmentViewCreated(f, null, false));
        assertEquals("Parameter specified as non-null is null: v", noView.getMessage());
    }
}
