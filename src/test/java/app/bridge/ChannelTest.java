/*
 * Drives message and method channels on a DartExecutor by feeding it encoded bytes as if sent from
 * Dart and capturing the reply. Method replies start with an envelope byte, 0 for success and 1
 * for error, followed by the encoded payload; a channel without a handler gives a null reply.
 * TaggedHolder is also tested as the handler holder for the platform views and localization
 * channels, and as a settings reply that removes one entry from a queue.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import channel.BasicMessageHandler;
import channel.MethodCallHandler;
import channel.StandardMethodCodec;

import cloudmsg.Container;

import embedding.ConfigEntry;

import engine.DartExecutor;

import messaging.Channel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private final DartExecutor executor = new DartExecutor();
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    /**
     * The array lets the lambda store the reply; reply[0] is only filled if the handler answers
     * before handleMessageFromDart returns.
     */
    private ByteBuffer send(String channel, ByteBuffer message) {
        ByteBuffer[] reply = new ByteBuffer[1];
        executor.handleMessageFromDart(channel, message, answer -> reply[0] = answer);
        return reply[0];
    }

    /**
     * A method call is the encoded method name followed directly by the encoded arguments, flipped
     * for reading.
     */
    private ByteBuffer call(String method, Object arguments) {
        ByteBuffer name = codec.encodeMessage(method);
        ByteBuffer value = codec.encodeMessage(arguments);
        return ByteBuffer.allocate(name.remaining() + value.remaining()).put(name).put(value).flip();
    }

    @Test
    public void methodCallIsAnsweredWithAnEnvelope() {
        Channel channel = new Channel(executor, "calc", codec, null);
        channel.setHandler((MethodCallHandler) (call, result) -> {
            // A throw in the handler is expected to come back as an error envelope carrying the
            // exception message.
            if (call.secondary == null) {
                throw new IllegalStateException("no arguments");
            }
            result.success(List.of(call.primary, call.secondary));
        });
        ByteBuffer success = send("calc", call("add", 3L));
        assertEquals(0, success.get());
        assertEquals(List.of("add", 3L), codec.decodeMessage(success));
        ByteBuffer error = send("calc", call("add", null));
        assertEquals(1, error.get());
        assertEquals("no arguments", codec.decodeMessage(error));
        // Once the handler is cleared, nothing answers and the reply stays null.
        channel.setHandler(null);
        assertNull(send("calc", call("add", 3L)));
    }

    @Test
    public void messageGetsItsHandlersReplyOrAnEmptyOne() {
        new Channel(executor, "echo", codec, null).setHandler((BasicMessageHandler) (message, reply) -> {
            if (message == null) {
                throw new IllegalArgumentException();
            }
            reply.reply(List.of(message, true, 1.5));
        });
        assertEquals(List.of("hi", true, 1.5), codec.decodeMessage(send("echo", codec.encodeMessage("hi"))));
        // The handler throws on a null message, and the expected reply is then null rather than an
        // error.
        assertNull(send("echo", codec.encodeMessage(null)));
    }

    @Test
    public void platformViewsAndLocalizationCallsReachTheAppsHandler() {
        TaggedHolder views = new TaggedHolder(executor, 17);
        // Until a handler is put in secondary, platform view calls get a null reply.
        assertNull(send("flutter/platform_views", call("create", 1)));
        views.secondary = (MethodCallHandler) (call, result) -> result.success(call.primary);
        ByteBuffer created = send("flutter/platform_views", call("create", 1));
        assertEquals(0, created.get());
        assertEquals("create", codec.decodeMessage(created));

        TaggedHolder localization = new TaggedHolder(executor, 9);
        // Localization messages are JSON with method and args; args reaches the handler as a
        // JSONObject, and the reply is the result as a JSON array.
        byte[] json = "{\"method\": \"getString\", \"args\": {\"key\": \"title\"}}".getBytes(StandardCharsets.UTF_8);
        assertNull(send("flutter/localization", ByteBuffer.wrap(json)));
        localization.secondary = (MethodCallHandler) (call, result) -> result.success(((JSONObject) call.secondary).optString("key"));
        ByteBuffer reply = send("flutter/localization", ByteBuffer.wrap(json));
        assertEquals("[\"title\"]", StandardCharsets.UTF_8.decode(reply).toString());
    }

    @Test
    public void settingsReplyTakesOnlyItsEntryOutOfTheQueue() {
        ConcurrentLinkedQueue<ConfigEntry> queue = new ConcurrentLinkedQueue<>();
        ConfigEntry kept = new ConfigEntry();
        ConfigEntry acknowledged = new ConfigEntry();
        queue.add(kept);
        queue.add(acknowledged);
        Container container = new Container(0, false);
        container.first = queue;
        // The reply for acknowledged is expected to remove only that entry from the queue in the
        // container's first field, leaving kept.
        new TaggedHolder(container, 0, acknowledged).onReply(null);
        assertEquals(List.of(kept), new ArrayList<>(queue));
    }
}
