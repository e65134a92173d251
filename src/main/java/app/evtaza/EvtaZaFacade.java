/*
 * Maps five public calls onto manager methods whose names differ, such as checkAndShow running
 * recheckRetry and applyRemoteConfig running sendLocationData, so trace behaviour by the target
 * name. The facade adds no checks and keeps no state of its own.
 */
package app.evtaza;

import android.app.Activity;
import android.content.Context;

import com.lorveria.toolbox.SPTCallbacks;

import org.json.JSONObject;

/**
 * Each method passes straight to one EvtaZaManager instance owned by this facade.
 */
public final class EvtaZaFacade {

    /**
     * Created with the facade and public, so callers can also reach this same manager directly.
     */
    public final EvtaZaManager controller = new EvtaZaManager();

    public final void checkAndShow(Context context) {
        controller.recheckRetry(context);
    }

    public final void applyRemoteConfig(Context context, JSONObject config) {
        controller.sendLocationData(context, config);
    }

    public final void setCallback(SPTCallbacks.EvtaZaActionCallback callback) {
        controller.setActionCallback(callback);
    }

    public final boolean shouldShowBackground(Activity activity) {
        return controller.showPromptIfNeeded(activity);
    }

    public final boolean shouldShowForeground(Activity activity) {
        return controller.canShowOnDemand(activity);
    }

}
