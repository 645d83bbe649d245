/*
 * Keeps a fixed reference to the BinaryMessenger given at construction.
 */
package hostapi;

import channel.BinaryMessenger;

public class MessengerApi {
    public final BinaryMessenger messenger;

    public MessengerApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
