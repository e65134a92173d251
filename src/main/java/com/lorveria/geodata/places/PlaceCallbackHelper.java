/*
 * Persists place-callback state through PreferenceStore so it survives between runs: the last
 * location and place filter on which a callback fired, the per-type-and-transition callback state,
 * the custom and filtered configuration lists, the custom place id and a start flag. Every key is
 * PREFIX followed by a fixed name, so each setter pairs with the getter that builds the same key.
 * PlaceCallbackUtils reads these values, for example getShouldStart in isCallbackEnabled.
 */
package com.lorveria.geodata.places;

import android.content.Context;

import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceTransition;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceType;
import com.lorveria.helper.PreferenceStore;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import location.tracking.LocationSample;

public abstract class PlaceCallbackHelper {

    /**
     * Prepended to every key below, which keeps these entries apart from other keys held in the
     * same store.
     */
    private static final String PREFIX = "PlaceCallbackHelper";

    /**
     * LocationSample the last location sample on which a callback was fired.
     */
    public static void setLastLocation(final Context context, final LocationSample sample) {
        PreferenceStore.put(context,PREFIX + "lastLocation",sample);
    }

    public static LocationSample getLastLocation(final Context context) {
        return (LocationSample) PreferenceStore.get(context,PREFIX + "lastLocation",LocationSample.class);
    }

    /**
     * PlaceType of the last location filter, NONE when nothing is stored.
     */
    public static void setLastLocationFilter(final Context context, final PlaceType sample) {
        PreferenceStore.put(context,PREFIX + "lastLocationFilter",sample);
    }

    public static PlaceType getLastLocationFilter(final Context context) {
        PlaceType ret = (PlaceType) PreferenceStore.get(context,PREFIX + "lastLocationFilter",PlaceType.class);

        // findTriggeredConfig in PlaceCallbackUtils switches on a PlaceType filter, and a Java
        // switch on a null enum throws, so returning NONE lets callers use the result directly.
        if (ret == null)
            ret = PlaceType.NONE;

        return ret;
    }

    /**
     * Last state of callback.
     *
     * @param conf state to store for the given type and transition
     */
    public static void setPlaceCallbackState(final Context context, final PlaceCallbackState conf ,
                                      PlaceType placeType, PlaceTransition placeTransition) {
        // The key joins the type's and the transition's toString(), so each type/transition pair
        // has its own slot; getPlaceCallbackState must build exactly the same string to read it
        // back.
        PreferenceStore.put(context,PREFIX + "SPTPlaceCallbackState"+placeType.toString()+placeTransition.toString(),conf);
    }

    public static PlaceCallbackState getPlaceCallbackState(final Context context, PlaceType placeType, PlaceTransition placeTransition) {
        return (PlaceCallbackState) PreferenceStore.get(context,
                PREFIX + "SPTPlaceCallbackState"+placeType.toString()+placeTransition.toString(),PlaceCallbackState.class);
    }

    /**
     * Set last list of custom configurations.
     *
     * @param flags configurations to store.
     */
    public static void setCustomConfigurations(final Context context, final CopyOnWriteArrayList flags) {
        // Copies the copy-on-write list into a plain ArrayList first, so what is written is a
        // snapshot taken at this moment.
        PreferenceStore.putList(context,PREFIX + "customConfiguration", new ArrayList(flags));
    }

    public static CopyOnWriteArrayList getCustomConfigurations(final Context context) {
        // Reads the stored list back as a typed SPTPlaceCallbackConfig array, then wraps it in a
        // new CopyOnWriteArrayList for the caller.
        SPTPlaceCallbackConfig[] ar = (SPTPlaceCallbackConfig[]) PreferenceStore.getArray(
                PREFIX + "customConfiguration", SPTPlaceCallbackConfig[].class,context);
        return new CopyOnWriteArrayList<SPTPlaceCallbackConfig>(ar);
    }

    /**
     * Set last list of filtered configurations.
     *
     * @param flags configurations to store.
     */
    public static void setFilteredConfigurations(final Context context, final CopyOnWriteArrayList flags) {
        PreferenceStore.putList(context,PREFIX + "filteredConfiguration", new ArrayList(flags));
    }

    public static CopyOnWriteArrayList getFilteredConfigurations(final Context context) {
        SPTPlaceCallbackConfig[] ar = (SPTPlaceCallbackConfig[]) PreferenceStore.getArray(
                PREFIX + "filteredConfiguration", SPTPlaceCallbackConfig[].class,context);
        return new CopyOnWriteArrayList<SPTPlaceCallbackConfig>(ar);
    }

    /**
     * Id of the custom place.
     *
     * @param id place id.
     */
    public static void setCustomPlaceId(final Context context, final int id) {
        PreferenceStore.putInt(context,PREFIX + "customPlaceId",id);
    }

    public static int getCustomPlaceId(final Context context) {
        return PreferenceStore.getInt(context,PREFIX + "customPlaceId");
    }

    /**
     * Whether the place callbacks should start.
     *
     * @param shouldStart true or false.
     */
    public static void setShouldStart(final Context context, final boolean shouldStart) {
        PreferenceStore.putBoolean(context,PREFIX + "shouldStart", shouldStart);
    }

    public static boolean getShouldStart(final Context context) {
        // The third argument is true. isCallbackEnabled ANDs this flag with the placeActivated
        // setting, so clearing it here turns callbacks off even when places are activated.
        return PreferenceStore.getBoolean(context,PREFIX + "shouldStart",true);
    }

}
