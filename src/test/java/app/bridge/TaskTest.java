/*
 * Tests TaggedHolder as Task continuations and as a cached permission checker, using the tasks
 * package and the Robolectric main looper. One continuation chains boolean results on an IdService
 * queue and keeps their order; another resends a reply that names a messenger through an RpcClient
 * whose Messenger reaches MessagingServiceStub, which echoes each request back.
 */
package app.bridge;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.WAKE_LOCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;

import cloudmsg.MessagingServiceStub;
import cloudmsg.RpcClient;

import installation.IdService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * getInstance keeps a static instance that caches permission answers, so it is cleared before
     * each test to keep tests apart.
     */
    @Before
    public void resetSingleton() {
        TaggedHolder.sInstance = null;
    }

    @Test
    public void resultsAreChainedInOrderOnTheIdServiceQueue() throws Exception {
        TaggedHolder continuation = new TaggedHolder(null, new IdService(), 0, false);
        List<Object> states = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(2);
        // The latch waits for both listeners, which may run on another thread; the order true,
        // false shows the chain kept submission order.
        for (Boolean state : List.of(true, false)) {
            continuation.continueWithResult(state).addOnCompleteListener(task -> {
                states.add(task.getResult());
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(true, false), states);
    }

    @Test
    public void replyNamingAMessengerIsSentAgainThroughTheRpcClient() {
        RpcClient client = new RpcClient(new Messenger(new MessagingServiceStub()));
        Bundle request = new Bundle();
        request.putString("request", "token");
        TaggedHolder continuation = new TaggedHolder(client, request, 0, false);
        Bundle named = new Bundle();
        named.putString("google.messenger", "messenger");
        TaskCompletionSource succeeded = new TaskCompletionSource();
        succeeded.setResult(named);
        Task reply = (Task) continuation.then(succeeded.getTask());
        // The resent request stays pending in the client until the main looper delivers the stub's
        // echo.
        assertEquals(1, ((Map) client.pending.secondary).size());
        shadowOf(Looper.getMainLooper()).idle();
        // The echo carries the request bundle back, and its arrival removes the pending entry.
        assertEquals("token", ((Bundle) reply.getResult()).getString("request"));
        assertTrue(((Map) client.pending.secondary).isEmpty());

        TaskCompletionSource unnamed = new TaskCompletionSource();
        unnamed.setResult(new Bundle());
        // A reply without a messenger name, or a failed task, is expected to pass through as the
        // same task.
        assertSame(unnamed.getTask(), continuation.then(unnamed.getTask()));
        TaskCompletionSource failed = new TaskCompletionSource();
        failed.setException(new Exception());
        assertSame(failed.getTask(), continuation.then(failed.getTask()));
    }

    @Test
    public void permissionChecksAreCachedApart() {
        Application app = RuntimeEnvironment.getApplication();
        TaggedHolder checks = TaggedHolder.getInstance();
        // The first answer for each permission is cached: network state stays false after
        // granting, and wake lock stays true after denying.
        assertFalse(checks.hasNetworkStatePermission(app));
        shadowOf(app).grantPermissions(ACCESS_NETWORK_STATE, WAKE_LOCK);
        assertFalse(checks.hasNetworkStatePermission(app));
        assertTrue(checks.hasWakeLockPermission(app));
        shadowOf(app).denyPermissions(WAKE_LOCK);
        assertTrue(checks.hasWakeLockPermission(app));
        assertSame(checks, TaggedHolder.getInstance());
    }
}
