/*
 * Holds a mutable Context, null until assigned.
 */
package hostapi;

import android.content.Context;

public class ControlProxy {
    public Context context;
}
