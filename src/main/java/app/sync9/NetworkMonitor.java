/*
 * Implements NetworkProbe over Android's ConnectivityManager, which the constructor obtains once.
 * If the service is missing, has another type, or the lookup throws, the manager stays null. Every
 * method then degrades: lookups return null, callback registration and removal are skipped, and
 * getAllNetworks returns an empty list.
 */
package app.sync9;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import app.torlanex.FlagSet;
import app.connectivity.ScopedDependencies;
import app.crypto.NetworkUtils;
import app.instrument.dao.NetworkProbe;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class NetworkMonitor implements NetworkProbe {
    /**
     * Null when the connectivity service could not be obtained; each method checks it before use.
     */
    public final ConnectivityManager connectivityManager;

    public NetworkMonitor(Context context) {
        super();
        Object manager = null;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // Any throwable from this lookup becomes a failed Result instead of escaping the
            // constructor.
            Object service = context.getApplicationContext().getSystemService("connectivity");
            // A service of another type is treated as absent, so the cast below cannot fail.
            if(!(service instanceof ConnectivityManager)) {
                service = null;
            }
            ConnectivityManager candidate = (ConnectivityManager)service;
            result = Result.constructor_impl(candidate);
        }
        catch(Throwable throwable) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        // A failed Result leaves manager null; a successful one may itself hold null.
        if(!Result.isFailure_impl(result)) {
            manager = result;
        }
        this.connectivityManager = (ConnectivityManager)manager;
    }

    @Override  // app.instrument.dao.NetworkProbe
    public Network getActiveNetwork() {
        ConnectivityManager manager = this.connectivityManager;
        return manager == null ? null : manager.getActiveNetwork();
    }

    @Override  // app.instrument.dao.NetworkProbe
    public FlagSet getNetworkCapabilities(Network network) {
        if(network != null) {
            ConnectivityManager manager = this.connectivityManager;
            if(manager != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if(capabilities != null) {
                    // The FlagSet takes the three hasTransport answers for codes 1, 0 and 4, in
                    // that order. A missing network, manager or capabilities object yields null
                    // instead.
                    boolean wifi = NetworkUtils.hasTransport(capabilities, 1);
                    boolean cellular = NetworkUtils.hasTransport(capabilities, 0);
                    return new FlagSet(wifi, cellular, NetworkUtils.hasTransport(capabilities, 4));
                }
            }
        }
        return null;
    }

    @Override  // app.instrument.dao.NetworkProbe
    public void registerCallback(NetworkRequest request, ScopedDependencies dependencies) {
        ConnectivityManager manager = this.connectivityManager;
        if(manager != null) {
            // Pass the same dependencies to unregisterCallback; Android removes a callback only by
            // that same helper object.
            manager.registerNetworkCallback(request, dependencies.helper);
        }
    }

    @Override  // app.instrument.dao.NetworkProbe
    public void unregisterCallback(ScopedDependencies dependencies) {
        ConnectivityManager manager = this.connectivityManager;
        if(manager != null) {
            manager.unregisterNetworkCallback(dependencies.helper);
        }
    }

    @Override  // app.instrument.dao.NetworkProbe
    public NetworkInfo getNetworkInfo(Network network) {
        if(network == null) {
            return null;
        }
        ConnectivityManager manager = this.connectivityManager;
        return manager == null ? null : manager.getNetworkInfo(network);
    }

    @Override  // app.instrument.dao.NetworkProbe
    public List getAllNetworks() {
        Network[] networks;
        ConnectivityManager manager = this.connectivityManager;
        // The manager may return null or an array with null slots, and both are normalised: for
        // example, [n1, null] becomes [n1].
        List list = manager == null || (networks = manager.getAllNetworks()) == null ? null : ArraysKt.filterNotNull(networks);
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
