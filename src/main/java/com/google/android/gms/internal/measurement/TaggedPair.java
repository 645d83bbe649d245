/*
 * A general two-slot record used across the channel code. Method codecs build it as a call, and
 * channel code builds the reply form, whose reply method encodes a value with the channel's
 * MessageCodec and hands the bytes back. qualityOf maps an int to a Quality constant.
 */
package com.google.android.gms.internal.measurement;

import app.bridge.TaggedHolder;

import binary.BinaryReply;

import channel.MessageCodec;

import messaging.Channel;

import quality.Quality;

/**
 * Plays one role chosen by its constructor: a holder of two slots, a method call (primary the
 * method name, secondary its arguments), or tag 19, the reply to a message (primary the holder,
 * secondary the BinaryReply).
 */
public final class TaggedPair {
    public Object primary;
    public Object secondary;

    public TaggedPair() {
    }

    public TaggedPair(String method, Object arguments) {
        this.primary = method;
        this.secondary = arguments;
    }

    public TaggedPair(TaggedHolder holder, int tag, BinaryReply reply) {
        this.primary = holder;
        this.secondary = reply;
    }

    /**
     * Encodes the reply with the codec of the holder's channel.
     */
    public void reply(Object message) {
        // primary must be a TaggedHolder whose secondary slot is the Channel, and that channel's
        // codec must be a MessageCodec, or the casts throw.
        Channel channel = (Channel) ((TaggedHolder) this.primary).secondary;
        ((BinaryReply) this.secondary).respond(((MessageCodec) channel.codec).encodeMessage(message));
    }

    /**
     * Gives the quality of that index; any other int is rejected.
     */
    public static Quality qualityOf(int index) {
        // The index follows declaration order, so 0 is SD and 5 is HIGHEST.
        Quality[] qualities = Quality.values();
        // For example, 6 or -1 throws IllegalArgumentException instead of falling through to
        // ArrayIndexOutOfBoundsException.
        if (index < 0 || index >= qualities.length) {
            throw new IllegalArgumentException("Unknown quality: " + index);
        }
        return qualities[index];
    }
}
