/*
 * Registers a handler for a named channel; DartExecutor treats a null handler as removal.
 */
package channel;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MessageHandler handler);
}
