/*
 * Supplies an executor backed by a new main-looper Handler on each call, so tasks run later on the
 * main thread.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors {
    /**
     * Each task is posted to the main looper.
     */
    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
