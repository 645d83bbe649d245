package androidx.datastore.preferences.protobuf;

public final class ListenerChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
