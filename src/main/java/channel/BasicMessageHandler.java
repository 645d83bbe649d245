package channel;

import com.google.android.gms.internal.measurement.O1_2;

public interface BasicMessageHandler {
    void handleMessage(Object message, O1_2 reply);
}
