/*
 * Receives a raw message on a channel, together with the reply used to answer it.
 */
package channel;

import binary.BinaryReply;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
