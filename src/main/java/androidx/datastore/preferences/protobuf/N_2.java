package androidx.datastore.preferences.protobuf;

public final class N_2 {
    public static void p(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
