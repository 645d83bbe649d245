/*
 * Holds the BinaryMessenger it was built with, fixed at construction.
 */
package hostapi;

import channel.BinaryMessenger;

public class FlutterApiWrapper {
    public final BinaryMessenger messenger;

    public FlutterApiWrapper(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
