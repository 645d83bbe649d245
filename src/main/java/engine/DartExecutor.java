/*
 * Keeps a map from channel name to handler and dispatches incoming engine messages by name.
 */
package engine;

import binary.BinaryReply;

import channel.BinaryMessenger;
import channel.MessageHandler;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes each message that the engine sends on a channel to that channel's handler.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public synchronized void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * A channel without a handler is answered with null.
     */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        MessageHandler handler;
        // Only the lookup is locked and the handler runs outside the lock, so the handler can call
        // setMessageHandler without deadlock, and it may still run just after its removal.
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.respond(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
