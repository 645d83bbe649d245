/*
 * Forwards a null check to Guards.checkNotNull, which throws NullPointerException on null.
 */
package androidx.datastore.preferences.protobuf;

import common.Guards;

public final class ListenerChecks {
    public static void checkNotNull(Object value) {
        Guards.checkNotNull(value);
    }
}
