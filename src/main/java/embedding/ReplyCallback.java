/*
 * The answer side of a method call: success and error encode through the channel's MethodCodec and
 * respond with the bytes.
 */
package embedding;

import app.bridge.TaggedHolder;

import binary.BinaryReply;

import channel.MethodCodec;

import messaging.Channel;

/**
 * The result of a method call, encoded with the codec of the holder's channel.
 */
public class ReplyCallback {
    private final TaggedHolder holder;
    private final BinaryReply reply;

    public ReplyCallback(TaggedHolder holder, int tag, BinaryReply reply) {
        this.holder = holder;
        this.reply = reply;
    }

    private MethodCodec codec() {
        // Looked up on each reply; the holder's secondary slot must be a Channel whose codec is a
        // MethodCodec.
        return (MethodCodec) ((Channel) holder.secondary).codec;
    }

    public void success(Object result) {
        reply.respond(codec().encodeSuccessEnvelope(result));
    }

    public void error(String message, String details) {
        reply.respond(codec().encodeErrorEnvelope(message, details));
    }

    public void notImplemented() {
        // Sends null instead of an envelope, the same answer DartExecutor gives a channel without
        // a handler.
        reply.respond(null);
    }
}
