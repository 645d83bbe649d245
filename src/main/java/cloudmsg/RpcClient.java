/*
 * A request–reply client over Android Messengers: each call sends a bundle and returns a task that
 * the service's reply completes. Replies arrive on the main looper through a reply Messenger made
 * for each call.
 */
package cloudmsg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.bridge.TaggedHolder;

import com.google.android.gms.internal.measurement.TaggedPair;

import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends bundles to the messaging service's Messenger; pending.secondary maps each unanswered
 * source to its bundle.
 */
public class RpcClient {
    public final TaggedPair pending = new TaggedPair();
    private final Messenger service;

    public RpcClient(Messenger service) {
        this.service = service;
        // A ConcurrentHashMap, so sendMessage can run on several threads at once.
        this.pending.secondary = new ConcurrentHashMap<TaskCompletionSource, Bundle>();
    }

    /**
     * The reply's data completes the returned task; a RemoteException fails it.
     */
    public Task sendMessage(Bundle bundle) {
        TaskCompletionSource source = new TaskCompletionSource();
        ((Map<TaskCompletionSource, Bundle>) pending.secondary).put(source, bundle);
        // The TaggedHolder serves as the OnCompleteListener here, built with the pending pair and
        // this source.
        source.getTask().addOnCompleteListener(new TaggedHolder(pending, 8, source));
        Message message = Message.obtain();
        message.setData(bundle);
        // Each call gets its own reply Messenger, so a reply is matched to its source without any
        // request id.
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            source.setResult(reply.getData());
            return true;
        }));
        try {
            service.send(message);
        } catch (RemoteException e) {
            // On a failed send the task fails before it is even returned to the caller.
            source.setException(e);
        }
        return source.getTask();
    }
}
