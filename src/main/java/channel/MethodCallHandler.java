package channel;

import com.google.android.gms.internal.measurement.O1_2;

import embedding.ReplyCallback;

public interface MethodCallHandler {
    void onMethodCall(O1_2 call, ReplyCallback result);
}
