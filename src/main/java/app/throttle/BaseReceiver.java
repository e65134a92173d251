/*
 * Abstract BroadcastReceiver with no members; concrete subclasses still implement onReceive.
 */
package app.throttle;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}
