/*
 * Supplies cell information and telephony callbacks from the system TelephonyManager, which is
 * looked up once in the constructor. If that lookup throws or returns another type, the manager is
 * null and every method returns an empty list or does nothing. `getCellInfo` and
 * `requestCellInfoUpdate` first check the fine-location permission and do nothing without it.
 * `registerCallback` and `unregisterCallback` do not check it.
 */
package app.outcome;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import app.config2.AndroidUtils;
import app.torlanex.CellInfoCallback;
import app.telephony.TelephonyDataSource;

public final class CellInfoProvider implements TelephonyDataSource {

    public final Context context;
    public final TelephonyManager telephonyManager;

    @Override
    public final List getCellInfo() {
        if (!AndroidUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            // Without the permission the result is empty rather than an exception from the
            // platform call.
            return CollectionsKt.emptyList();
        }
        TelephonyManager telephonyManager = this.telephonyManager;
        List<CellInfo> allCellInfo;
        // `getAllCellInfo` may return null, and null entries are dropped. Either a missing manager
        // or a null list ends as an empty list.
        List filterNotNull = (telephonyManager == null || (allCellInfo = telephonyManager.getAllCellInfo()) == null) ? null : CollectionsKt.filterNotNull(allCellInfo);
        return filterNotNull == null ? CollectionsKt.emptyList() : filterNotNull;
    }

    @Override
    public final void unregisterCallback(CellInfoCallback cellInfoCallback) {
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager != null) {
            telephonyManager.unregisterTelephonyCallback(cellInfoCallback);
        }
    }

    @Override
    public final void requestCellInfoUpdate(Executor executor, android.telephony.TelephonyManager.CellInfoCallback cellInfoCallback) {
        // Without the permission the request is silently skipped, so the callback is never
        // invoked.
        if (AndroidUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            TelephonyManager telephonyManager = this.telephonyManager;
            if (telephonyManager != null) {
                telephonyManager.requestCellInfoUpdate(executor, cellInfoCallback);
            }
        }
    }

    @Override
    public final void registerCallback(Executor executor, CellInfoCallback cellInfoCallback) {
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager != null) {
            telephonyManager.registerTelephonyCallback(executor, cellInfoCallback);
        }
    }

    public CellInfoProvider(Context context) {
        this.context = context;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // The service is looked up on the application context; a result that is not a
            // TelephonyManager becomes null.
            Object systemService = context.getApplicationContext().getSystemService("phone");
            result = Result.constructor_impl(systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null);
        } catch (Throwable error) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(error));
        }
        // A thrown lookup error becomes a null manager instead of failing construction.
        this.telephonyManager = (TelephonyManager) (!Result.isFailure_impl(result) ? result : null);
    }
}
