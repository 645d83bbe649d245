/*
 * Handles messages on the main looper; failed reply sends throw IllegalStateException.
 */
package cloudmsg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

/**
 * Stand-in for the Play services messaging service (Google's host, not rebuilt): a plain Handler
 * that answers each Message on its replyTo with the request's data.
 */
public class MessagingServiceStub extends Handler {
    public MessagingServiceStub() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message request) {
        Message reply = Message.obtain();
        reply.setData(request.getData());
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
