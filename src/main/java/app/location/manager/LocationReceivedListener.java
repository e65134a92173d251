/*
 * Receives each Location a manager accepted, with the Context it used.
 */
package app.location.manager;

import android.content.Context;
import android.location.Location;

public interface LocationReceivedListener {

    void onLocationReceived(Context context, Location newLocation);
}
