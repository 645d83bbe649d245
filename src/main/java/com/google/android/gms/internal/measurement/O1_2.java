package com.google.android.gms.internal.measurement;

import app.bridge.TaggedHolder;

import binary.BinaryReply;

import channel.MessageCodec;

import messaging.Channel;

import quality.Quality;

/**
 * Plays one role chosen by its constructor: a holder of S and T, a method call (S the method
 * name, T its arguments), or tag 19, the reply to a message (S the holder, T the BinaryReply).
 */
public final class O1_2 {
    public Object S;
    public Object T;

    public O1_2() {
    }

    public O1_2(String method, Object arguments) {
        this.S = method;
        this.T = arguments;
    }

    public O1_2(TaggedHolder holder, int tag, BinaryReply reply) {
        this.S = holder;
        this.T = reply;
    }

    /**
     * Encodes the reply with the codec of the holder's channel.
     */
    public void reply(Object message) {
        Channel channel = (Channel) ((TaggedHolder) this.S).secondary;
        ((BinaryReply) this.T).respond(((MessageCodec) channel.codec).encodeMessage(message));
    }

    /**
     * Gives the quality of that index; any other int is rejected.
     */
    public static Quality B(int index) {
        Quality[] qualities = Quality.values();
        if (index < 0 || index >= qualities.length) {
            throw new IllegalArgumentException("Unknown quality: " + index);
        }
        return qualities[index];
    }
}
