/*
 * Receives a single reply value for a sent message.
 */
package channel;

public interface Reply {
    void onReply(Object reply);
}
