/*
 * Receives broadcast location updates and ignores them in car mode or while the ProximityManager
 * singleton is unavailable. Otherwise it forwards the last location of an accepted result to that
 * manager, acting as its LocationReceivedListener. An exception thrown by the listener is caught,
 * logged and sent through ErrorReporter instead of escaping onReceive.
 */
package com.lorveria.locServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationResult;
import com.lorveria.ProximityManager;
import com.lorveria.helper.LogManager;

import app.location.manager.LocationReceivedListener;
import app.location.manager.LocationReceiverHelper;

import errors.ApiError;
import errors.ErrorReporter;

public class LocationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent receiveIntent) {
		if (LocationReceiverHelper.isCarMode(context))
			return;

		{
			ProximityManager proximityManager = ProximityManager.getInstance(context);

			// Proximity Manager not ready yet
			if (proximityManager == null) return;

			// If we receive a location update
			if (LocationResult.hasResult(receiveIntent)) {
				LocationResult result = LocationResult.extractResult(receiveIntent);

				// If result is null then do nothing
				if (result == null)
					return;

				// Only the most recent location in the result is checked and dispatched; earlier
				// ones in the same batch are dropped.
				Location location = result.getLastLocation();

				if (LocationReceiverHelper.acceptLocation(context, location)) {
					dispatchLocation(context, location, proximityManager);
				}
			}
		}
	}

	public static void notifyListener(LocationReceivedListener listener, Context context, Location location)
	{
		listener.onLocationReceived(context,location);
	}
	/**
	 * Runs the listener synchronously on the calling thread. The Runnable only wraps the call so
	 * that a single try block covers it.
	 */
	public final void dispatchLocation(final Context context, final Location location, final LocationReceivedListener listener)
	{
		Runnable run = () -> notifyListener(listener, context, location);
		try {
			run.run();
		} catch (Exception error) {
			reportError(context, error);
		}
	}

	public final void reportError(Context context, Exception error)
	{
		String stackTrace = Log.getStackTraceString(error);
		LogManager.logError("Android GeoDataManager","Error while processing location" + stackTrace);
		// The stack trace goes both to the local error log and into the ApiError that is reported.
		ApiError err = new ApiError("Android GeoDataManager", "Error while processing location", stackTrace,null);
		new ErrorReporter(context).report(context, err);
	}
}
