/*
 * Tests future- and callback-style TaggedHolder variants on the Robolectric main looper, running
 * queued work with idle(). They cover a LiveData-backed observable with a wrapper per observer,
 * request callbacks that clear a queue or pair slot only while it still holds their request, a
 * capture callback that reports errors before releasing a semaphore permit, and completers that
 * map or forward a value into a PendingResult. In the four-argument constructor the int picks the
 * case: 1 and 2 for requests, 3 for capture, 0 for mapping.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import base.SequentialExecutor;

import camera.Observer;
import camera.ObserverWrapper;

import capture.Callbacks;
import capture.CaptureState;
import capture.Dispatcher;
import capture.InFlightRequest;
import capture.RequestQueue;
import capture.RequestRunner;

import com.google.android.gms.internal.measurement.TaggedPair;

import concurrent.Completer;

import core.CaptureException;
import core.Executors;

import function.Mapper;

import future.PendingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pipeline.RequestInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class FutureTest {
    /**
     * Runs the tasks queued on the main looper, so posted observer and fetch work takes effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void observersGetTheValueUntilRemoved() throws Exception {
        TaggedHolder observable = new TaggedHolder(5);
        MutableLiveData value = (MutableLiveData) observable.primary;
        value.setValue("first");
        List<Object> seen = new ArrayList<>();
        Observer observer = seen::add;
        SequentialExecutor executor = new SequentialExecutor(Executors.mainThread());
        // A new observer is expected to get the current value, first, once the looper runs.
        observable.addObserver(executor, observer);
        idle();
        value.setValue("second");
        idle();
        assertEquals(List.of("first", "second"), seen);

        // Re-adding the same observer deactivates its old wrapper and registers a new one, which
        // gets the current value again, so second is seen twice.
        ObserverWrapper old = (ObserverWrapper) ((Map) observable.secondary).get(observer);
        observable.addObserver(executor, observer);
        assertFalse(old.active.get());
        idle();
        value.setValue("third");
        idle();
        assertEquals(List.of("first", "second", "second", "third"), seen);

        // A fresh seen::add is not the registered observer, so only the next removal stops
        // delivery of fourth.
        observable.removeObserver(seen::add);
        observable.removeObserver(observer);
        value.setValue("fourth");
        idle();
        assertEquals(4, seen.size());
        // fetchData is expected to complete with the current value once the looper runs.
        PendingResult current = observable.fetchData();
        idle();
        assertEquals("fourth", current.get());
    }

    @Test
    public void requestCallbacksClearOnlyTheirOwnRequest() {
        InFlightRequest mine = new InFlightRequest();
        InFlightRequest newer = new InFlightRequest();
        RequestQueue queue = new RequestQueue();
        queue.current = mine;
        // Success leaves the queue alone; failure clears current only while it still holds mine,
        // so a newer request survives a stale failure.
        new TaggedHolder(mine, queue, 1, false).onSuccess(null);
        assertSame(mine, queue.current);
        new TaggedHolder(mine, queue, 1, false).onFailure(new RuntimeException());
        assertNull(queue.current);
        queue.current = newer;
        new TaggedHolder(mine, queue, 1, false).onFailure(new RuntimeException());
        assertSame(newer, queue.current);

        // Case 2 does the same against the primary slot of a TaggedPair.
        TaggedPair holder = new TaggedPair();
        holder.primary = mine;
        new TaggedHolder(mine, holder, 2, false).onFailure(new RuntimeException());
        assertNull(holder.primary);
        holder.primary = newer;
        new TaggedHolder(mine, holder, 2, false).onFailure(new RuntimeException());
        assertSame(newer, holder.primary);
    }

    @Test
    public void captureFailureIsReportedBeforeTheTrackerIsReleased() {
        RequestRunner runner = new RequestRunner();
        // Starting with no permits makes each release by the callback visible in availablePermits.
        runner.tracker = new Semaphore(0);
        List<CaptureException> errors = new ArrayList<>();
        List<Integer> permitsWhenReported = new ArrayList<>();
        Callbacks callbacks = new Callbacks();
        callbacks.errorConsumer = error -> {
            errors.add(error);
            permitsWhenReported.add(runner.tracker.availablePermits());
        };
        runner.request = new RequestInfo();
        runner.request.callbacks = callbacks;
        CaptureState state = new CaptureState();
        Dispatcher dispatcher = new Dispatcher(3, null);
        dispatcher.state = state;
        TaggedHolder callback = new TaggedHolder(dispatcher, runner, 3, false);

        CaptureException capture = new CaptureException("capture", null);
        RuntimeException other = new RuntimeException("other");
        // A CaptureException is passed on as is; any other failure is wrapped with the message
        // below and the original as cause.
        callback.onFailure(capture);
        callback.onFailure(other);
        assertSame(capture, errors.get(0));
        assertEquals("Failed to submit capture request", errors.get(1).getMessage());
        assertSame(other, errors.get(1).getCause());
        // Counts of 0, then 1, show that each error is reported before that call releases its
        // permit.
        assertEquals(List.of(0, 1), permitsWhenReported);
        callback.onSuccess(null);
        // Success releases a permit too, bringing the count to 3.
        assertEquals(3, runner.tracker.availablePermits());

        // Once the state is aborted, a failure is expected to report nothing and release nothing.
        state.aborted = true;
        callback.onFailure(other);
        assertEquals(2, errors.size());
        assertEquals(3, runner.tracker.availablePermits());
    }

    @Test
    public void completerGetsTheMappedValueOrTheFailure() throws Exception {
        PendingResult mapped = new PendingResult();
        // The mapped value completes the future: "a" becomes "a!".
        new TaggedHolder(new Completer(mapped), (Mapper) input -> input + "!", 0, false).onSuccess("a");
        assertEquals("a!", mapped.get());

        IllegalStateException boom = new IllegalStateException();
        PendingResult mapperFailed = new PendingResult();
        // A mapper that throws fails the future, and get wraps that exception in
        // ExecutionException.
        new TaggedHolder(new Completer(mapperFailed), (Mapper) input -> {
            throw boom;
        }, 0, false).onSuccess("a");
        assertSame(boom, assertThrows(ExecutionException.class, mapperFailed::get).getCause());

        PendingResult failed = new PendingResult();
        // The one-argument form forwards failures and values unchanged.
        new TaggedHolder(new Completer(failed)).onFailure(boom);
        assertSame(boom, assertThrows(ExecutionException.class, failed::get).getCause());

        PendingResult same = new PendingResult();
        new TaggedHolder(new Completer(same)).onSuccess("same");
        assertEquals("same", same.get());
    }
}
