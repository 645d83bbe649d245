/*
 * Logging and future helpers.
 */
package support;

import android.util.Log;

import capture.FutureResolver;

import concurrent.Completer;

import future.PendingResult;

public final class Helpers {
    public static void debug(String tag, String message) {
        // Logs at debug level through android.util.Log.
        Log.d(tag, message);
    }

    /**
     * The resolver gets the completer of the returned result.
     */
    public static PendingResult futureOf(FutureResolver resolver) {
        PendingResult result = new PendingResult();
        // The resolver completes the result later on the main thread, so the caller always gets it
        // back still pending.
        resolver.attachCompleter(new Completer(result));
        return result;
    }
}
