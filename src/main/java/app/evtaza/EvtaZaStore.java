/*
 * Contract for storing the dialog's state: counters, thresholds, timestamps and a pending flag.
 * Each value is read or written with a Context. EvtaZaManager2 defaults to EvtaZaPrefs.INSTANCE
 * when no store is given.
 */
package app.evtaza;

import android.content.Context;

public interface EvtaZaStore {

    /**
     * Set by recordDisplay; shouldRetry returns false at once when it is false.
     */
    boolean isPending(Context context);

    void setPending(Context context, boolean pending);

    int getLaunchCount(Context context);

    void setLaunchCount(Context context, int count);

    int getRetryCount(Context context);

    void setRetryCount(Context context, int count);

    int getFirstTimeMinLaunches(Context context);

    /**
     * applyRemoteConfig writes ios_promote_min_launches through this setter, while the first-time
     * launch check reads getFirstTimeMinLaunches.
     */
    void setPromoteMinLaunches(Context context, int value);

    int getFirstTimeMinDays(Context context);

    void setPromoteMinDays(Context context, int value);

    int getMaxRetries(Context context);

    void setMaxRetries(Context context, int value);

    int getRetryMinLaunches(Context context);

    void setRetryMinLaunches(Context context, int value);

    int getRetryMinDays(Context context);

    void setRetryMinDays(Context context, int value);

    /**
     * EvtaZaManager2.hasRetried treats a stored 0 as "never retried", so writing 0 reopens the
     * first-time path.
     */
    long getLastRetryTime(Context context);

    void setLastRetryTime(Context context, long timestamp);

    /**
     * The default reference point for the first-time day check.
     */
    long getLastShownTime(Context context);

    void setLastShownTime(Context context, long timestamp);

    /**
     * Raised by one on each recordRetry.
     */
    int getShownCount(Context context);

    void setShownCount(Context context, int count);

}
