/*
 * Binds a name and a codec to a messenger and installs handlers for that name.
 */
package messaging;

import app.bridge.TaggedHolder;

import channel.BasicMessageHandler;
import channel.BinaryMessenger;

/**
 * A named channel on a messenger: a message channel with a MessageCodec, or a method channel with
 * a MethodCodec.
 */
public class Channel {
    public final Object name;
    public final Object codec;
    private final BinaryMessenger messenger;

    public Channel(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Tag 20 serves a BasicMessageHandler and tag 21 a MethodCallHandler; null removes the handler.
     */
    public void setHandler(Object handler) {
        // The wrapper carries this channel along with the handler, and anything that is not a
        // BasicMessageHandler takes tag 21; a later call replaces the earlier handler.
        messenger.setMessageHandler((String) name, handler == null ? null : new TaggedHolder(handler, this, handler instanceof BasicMessageHandler ? 20 : 21, false));
    }
}
