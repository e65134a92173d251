/*
 * Decides whether an Android location-permission dialog may be shown. resolveDialogState returns
 * NONE, RETRY or FIRST_TIME, using permission checks plus launch-count and day-count thresholds
 * read from an EvtaZaStore. Every counter, timestamp and threshold lives in the store passed to
 * each method, so the manager keeps no state of its own beyond the shared instance.
 * applyRemoteConfig writes thresholds from JSON, and recordDisplay, recordRetry, markRetried and
 * incrementLaunchCount update the store after events. The static $default helpers fill arguments
 * picked by a bit mask, then delegate.
 */
package app.evtaza;

import android.content.Context;
import android.os.Build;

import app.device.LaunchStats;
import app.device.SptPreferences;
import app.device.StatsFactory;

import com.lorveria.helper.LogManager;
import com.lorveria.permissions.LocPermissionManager;
import com.lorveria.toolbox.SPTEvtaZa;

import locationpermission.LocPermissionUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Decides whether a first-time or retry location dialog may be shown, from counters kept in a
 * EvtaZaStore.
 */
public final class EvtaZaManager2 {

    /**
     * Shared instance; holding no fields, it can serve any caller.
     */
    public static final EvtaZaManager2 instance = new EvtaZaManager2();

    /**
     * In these helpers each mask bit marks one argument to default. Here bit 4 means the store
     * falls back to EvtaZaPrefs.INSTANCE; marker is ignored.
     */
    public static void recordDisplay$default(EvtaZaManager2 manager, Context context, boolean isRetry, EvtaZaStore evtaZaStore, int mask, Object marker) {
        if ((mask & 4) != 0) {
            evtaZaStore = EvtaZaPrefs.INSTANCE;
        }

        manager.recordDisplay(context, isRetry, evtaZaStore);
    }

    public static void applyRemoteConfig$default(EvtaZaManager2 manager, Context context, JSONObject config, EvtaZaStore evtaZaStore, int mask, Object marker) {
        if ((mask & 4) != 0) {
            evtaZaStore = EvtaZaPrefs.INSTANCE;
        }

        manager.applyRemoteConfig(context, config, evtaZaStore);
    }

    public static void incrementLaunchCount$default(EvtaZaManager2 manager, Context context, EvtaZaStore evtaZaStore, int mask, Object marker) {
        if ((mask & 2) != 0) {
            evtaZaStore = EvtaZaPrefs.INSTANCE;
        }

        manager.incrementLaunchCount(context, evtaZaStore);
    }

    /**
     * Bits 2, 4 and 8 default launchStats, the store and the eligibility flag respectively; for
     * example mask 14 defaults all three.
     */
    public static EvtaZaManager.EvtaZaStart resolveDialogState$default(EvtaZaManager2 manager, Context context, LaunchStats launchStats, EvtaZaStore evtaZaStore, boolean checkBackgroundEligibility, int mask, Object marker) {
        if ((mask & 2) != 0) {
            launchStats = StatsFactory.getLaunchStats(context);
        }

        if ((mask & 4) != 0) {
            evtaZaStore = EvtaZaPrefs.INSTANCE;
        }

        if ((mask & 8) != 0) {
            // Eligibility is computed at call time from the device's SDK level and current
            // permissions.
            checkBackgroundEligibility = manager.isBackgroundDialogEligible(context);
        }

        return manager.resolveDialogState(context, launchStats, evtaZaStore, checkBackgroundEligibility);
    }

    /**
     * Only elapsedTime can be defaulted here, so the caller must always pass a real store, which
     * is read to get the last retry time.
     */
    public static boolean shouldRetry$default(EvtaZaManager2 manager, Context context, LaunchStats launchStats, EvtaZaStore evtaZaStore, long elapsedTime, int mask, Object marker) {
        if ((mask & 8) != 0) {
            // If no retry was ever recorded the stored time is 0, so the elapsed value is the full
            // current epoch time.
            elapsedTime = System.currentTimeMillis() - evtaZaStore.getLastRetryTime(context);
        }

        return manager.shouldRetry(context, launchStats, evtaZaStore, elapsedTime);
    }

    public static void recordRetry$default(EvtaZaManager2 manager, Context context, EvtaZaStore evtaZaStore, int mask, Object marker) {
        if ((mask & 2) != 0) {
            evtaZaStore = EvtaZaPrefs.INSTANCE;
        }

        manager.recordRetry(context, evtaZaStore);
    }

    public static void markRetried$default(EvtaZaManager2 manager, Context context, EvtaZaStore evtaZaStore, int mask, Object marker) {
        if ((mask & 2) != 0) {
            evtaZaStore = EvtaZaPrefs.INSTANCE;
        }

        manager.markRetried(context, evtaZaStore);
    }

    public static boolean isWithinMinDays$default(EvtaZaManager2 manager, Context context, EvtaZaStore evtaZaStore, long lastEventTime, int mask, Object marker) {
        if ((mask & 4) != 0) {
            // The default measures from the last time a dialog was recorded as shown.
            lastEventTime = evtaZaStore.getLastShownTime(context);
        }

        return manager.isWithinMinDays(context, evtaZaStore, lastEventTime);
    }

    public final void incrementShownCount(Context context, EvtaZaStore store) {
        store.setShownCount(context, store.getShownCount(context) + 1);
    }

    /**
     * Stamping the retry time makes hasRetried true from then on, which switches
     * resolveDialogState to the retry path.
     */
    public final void recordRetry(Context context, EvtaZaStore store) {
        store.setLastRetryTime(context, System.currentTimeMillis());
        this.incrementShownCount(context, store);
    }

    public final void markRetried(Context context, EvtaZaStore store) {
        // The raised count is what isRetryLimitReached compares against the maximum.
        this.incrementRetryCount(context, store);
    }

    /**
     * A null source yields a config built with the same default constructor call that EvtaZaView
     * uses.
     */
    public final EvtaZaConfig buildConfig(SPTEvtaZa evtaZa) {
        return evtaZa != null
                ? new EvtaZaConfig(evtaZa)
                : new EvtaZaConfig(true, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262142, null);
    }

    /**
     * Checks run in a fixed order: eligibility flag, then the on-demand block, then the retry or
     * first-time path; the first failing check returns NONE.
     */
    public final EvtaZaManager.EvtaZaStart resolveDialogState(Context context, LaunchStats launchStats, EvtaZaStore store, boolean checkBackgroundEligibility) {

        if (!checkBackgroundEligibility) {
            return EvtaZaManager.EvtaZaStart.NONE;
        } else if (this.needsBackgroundPermission(context)) {
            return EvtaZaManager.EvtaZaStart.NONE;
        } else {
            boolean hasRetried = this.hasRetried(context, store);

            // Mask 8 lets the helper derive elapsed time as now minus the stored last retry time.
            if (hasRetried && shouldRetry$default(this, context, launchStats, store, 0L, 8, null)) {
                return EvtaZaManager.EvtaZaStart.RETRY;
            } else {
                // Once any retry has been recorded, a failed retry check gives NONE and never
                // falls back to the first-time path.
                return !hasRetried && this.shouldShowFirstTime(context, store) ? EvtaZaManager.EvtaZaStart.FIRST_TIME : EvtaZaManager.EvtaZaStart.NONE;
            }
        }

    }

    /**
     * Only keys present under location_request are written; absent keys leave their stored values
     * unchanged.
     */
    public final void applyRemoteConfig(Context context, JSONObject config, EvtaZaStore store) {

        try {

            if (!config.has("location_request")) {
                return;
            }

            // A location_request value that is not a JSON object makes this cast throw, which is
            // rethrown below.
            JSONObject locationRequest = (JSONObject) config.get("location_request");

            if (locationRequest.has("ios_promote_min_days")) {
                // A non-integer value makes getInt throw; any setters already called before that
                // keep their new values.
                store.setPromoteMinDays(context, locationRequest.getInt("ios_promote_min_days"));
            }

            if (locationRequest.has("ios_promote_min_launches")) {
                store.setPromoteMinLaunches(context, locationRequest.getInt("ios_promote_min_launches"));
            }

            if (locationRequest.has("number_max_retry")) {
                store.setMaxRetries(context, locationRequest.getInt("number_max_retry"));
            }

            if (locationRequest.has("retry_min_days")) {
                store.setRetryMinDays(context, locationRequest.getInt("retry_min_days"));
            }

            if (locationRequest.has("retry_min_launches")) {
                store.setRetryMinLaunches(context, locationRequest.getInt("retry_min_launches"));
            }

        } catch (Throwable throwable) {
            // JSONException is checked, so rethrowUnchecked lets it escape unwrapped without a
            // throws clause.
            throw rethrowUnchecked(throwable);
        }

    }

    public final void recordDisplay(Context context, boolean isRetry, EvtaZaStore store) {
        // This time feeds the default in isWithinMinDays, and the pending flag is what shouldRetry
        // requires before anything else.
        store.setLastShownTime(context, System.currentTimeMillis());
        store.setPending(context, isRetry);
    }

    public final boolean hasRetried(Context context, EvtaZaStore store) {
        // A stored time of 0 means no retry was ever recorded.
        return store.getLastRetryTime(context) != 0L;
    }

    public final boolean isBackgroundDialogEligible(Context context) {
        // The && short-circuits, so below API 29 neither permission helper runs and nothing is
        // logged.
        return Build.VERSION.SDK_INT >= 29 && this.isBackgroundNotGranted(context) && this.isForegroundGranted(context);
    }

    public final boolean needsBackgroundPermission(Context context) {
        // On-demand mode with the manager reporting not allowed blocks the dialog entirely.
        return SptPreferences.isOnDemandLocation(context) && !LocPermissionManager.Companion.isAllowed(context);
    }

    public final boolean isBackgroundNotGranted(Context context) {
        boolean notGranted = !LocPermissionUtils.hasBackgroundPermission$default(new LocPermissionUtils(), context, 0, 2, null);
        LogManager.debug("EvtaZaManager", "Background Not Granted: " + notGranted);
        return notGranted;
    }

    public final boolean isForegroundGranted(Context context) {
        boolean granted = LocPermissionUtils.hasForegroundPermission$default(new LocPermissionUtils(), context, 0, 2, null);
        LogManager.debug("EvtaZaManager", "Foreground already granted: " + granted);
        return granted;
    }

    public final boolean shouldShowFirstTime(Context context, EvtaZaStore store) {
        if (this.isFirstTimeBlockedByLaunches(context, store)) {
            return false;
        }
        // Mask 4 compares against the last shown time; when it is 0, the day count is the whole
        // epoch span and so clears any normal minimum.
        if (isWithinMinDays$default(this, context, store, 0L, 4, null)) {
            return false;
        }
        LogManager.debug("EvtaZaManager", "SDK allowed to display first time evtaZa");
        return true;
    }

    public final boolean isFirstTimeBlockedByLaunches(Context context, EvtaZaStore store) {
        int minLaunches = store.getFirstTimeMinLaunches(context);
        int launchCount = store.getLaunchCount(context);
        // With a minimum of 3, a launch count of 2 blocks the dialog and 3 allows it.
        if (launchCount < minLaunches) {
            LogManager.debug("EvtaZaManager", "Can't display: " + launchCount + '/' + minLaunches + " launches");
            return true;
        }
        return false;
    }

    public final boolean isWithinMinDays(Context context, EvtaZaStore store, long lastEventTime) {
        boolean withinMinDays = false;

        int minDays = store.getFirstTimeMinDays(context);
        long now = System.currentTimeMillis();
        // toDays truncates: 47 hours is 1 day, so a minimum of 2 still blocks. A clock set earlier
        // than lastEventTime gives negative days, which also block.
        long days = TimeUnit.MILLISECONDS.toDays(now - lastEventTime);
        if (days < minDays) {
            LogManager.debug("EvtaZaManager", "Can't display: " + days + '/' + minDays + " days");
            withinMinDays = true;
        }

        return withinMinDays;
    }

    /**
     * Each gate is checked in turn; the first that fails logs its reason and makes the result
     * false.
     */
    public final boolean shouldRetry(Context context, LaunchStats launchStats, EvtaZaStore store, long elapsedTime) {
        boolean retry = true;

        if (!store.isPending(context)) {
            LogManager.debug("EvtaZaManager", "No need to retry");
            retry = false;
        } else if (this.isRetryLimitReached(context, store)) {
            retry = false;
        } else if (this.isRetryBlockedByLaunches(context, launchStats, store)) {
            retry = false;
        } else if (this.isRetryBlockedByDays(context, store, elapsedTime)) {
            retry = false;
        } else {
            LogManager.debug("EvtaZaManager", "SDK allowed to display retry evtaZa");
        }

        return retry;
    }

    public final boolean isRetryLimitReached(Context context, EvtaZaStore store) {
        // A retry count of 2 with a maximum of 2 counts as reached; a maximum of 0 blocks every
        // retry.
        if (store.getRetryCount(context) >= store.getMaxRetries(context)) {
            LogManager.debug("EvtaZaManager", "Retried too many times");
            return true;
        }
        return false;
    }

    public final boolean isRetryBlockedByLaunches(Context context, LaunchStats launchStats, EvtaZaStore store) {
        int minLaunches = store.getRetryMinLaunches(context);
        boolean blocked;
        // The count comes from the passed LaunchStats, not from the store's launch counter that
        // isFirstTimeBlockedByLaunches reads.
        if (launchStats.getLaunchCount() < minLaunches) {
            LogManager.debug("EvtaZaManager", "Can't retry: " + launchStats.getLaunchCount() + '/' + minLaunches + " launches");
            blocked = true;
        } else {
            blocked = false;
        }
        return blocked;
    }

    public final boolean isRetryBlockedByDays(Context context, EvtaZaStore store, long elapsedTime) {
        int minDays = store.getRetryMinDays(context);
        // Truncation again applies: 36 hours elapsed is 1 day, which is blocked when the retry
        // minimum is 2.
        long days = TimeUnit.MILLISECONDS.toDays(elapsedTime);
        if (days < minDays) {
            LogManager.debug("EvtaZaManager", "Can't retry: " + days + '/' + minDays + " days");
            return true;
        }
        return false;
    }

    public final void incrementLaunchCount(Context context, EvtaZaStore dataStore) {
        // Read then write with no locking, so two concurrent calls can both store the same value.
        dataStore.setLaunchCount(context, dataStore.getLaunchCount(context) + 1);
    }

    public final void incrementRetryCount(Context context, EvtaZaStore store) {
        store.setRetryCount(context, store.getRetryCount(context) + 1);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked, so the original throwable propagates
        // unchanged and the method never returns normally.
        throw (T) thrown;
    }

}
