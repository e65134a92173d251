package com.lorveria.geodata.places;

import android.content.Context;
import android.content.Intent;

import app.config3.ConfigManager;

import com.lorveria.helper.LogManager;

import settings.PlaceConfig;

import location.tracking.LocationSample;

import visit.tracking.VisitManager;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class which manages the list of configurations (HOME and WORK) to that store and consult a list of them.
 */
public class PlaceCallbackManager {

    /**
     * Tracks the place the user is in (NONE, HOME, WORK or CUSTOM) and sends ENTER/EXIT broadcasts
     * when it changes. Place type and id are persisted through PlaceCallbackHelper, but the
     * outside counter lives only in memory.
     */
    private static final String TAG = "PlaceCallbackManager";

    // Array of GeoFilters set in application to be matched with Triggers.
    public CopyOnWriteArrayList filterConfigs = new CopyOnWriteArrayList();
    /**
     * Custom configs are kept apart from HOME and WORK ones. CopyOnWriteArrayList iterators run
     * over a snapshot, so another thread can add or remove configs during a lookup.
     */
    public CopyOnWriteArrayList customConfigs = new CopyOnWriteArrayList();
    // Last location that was used computed
    public LocationSample lastLocation = null;
    // Last place type saved
    public SPTPlaceCallbackConfig.PlaceType currentPlaceType = SPTPlaceCallbackConfig.PlaceType.NONE;
    public int currentPlaceId = 0;
    /**
     * Weighted count of samples seen outside the current place. It is a float because inaccurate
     * samples add fractions.
     */
    public float locationsOutsideCount = 0;

    /**
     * For a new location given, checks if the user entered or exited a place, or is still in the same place.
     * Sends a callback when meeting the criteria.
     */
    public void onNewLocation(Context context, LocationSample location, VisitManager visitsTracker) {

        // Don't proceed if no callback are configured
        if (!PlaceCallbackUtils.isCallbackEnabled(context)) {
            return;
        }

        LogManager.debug(TAG, "Received a new location to process");

        /* Init variables: configs, last location and current place */
        initialize(context);

        // The location is stored only when the place state changed. A location that keeps the user
        // where they are is not persisted.
        if (evaluateLocation(context, location, visitsTracker)) {
            this.lastLocation = location;
            PlaceCallbackHelper.setLastLocation(context, location);
        }
    }

    public final void initialize(Context context) {

        // Persisted state is loaded only while lastLocation is null. If nothing was stored, the
        // load repeats on every call.
        if (lastLocation == null) {
            LogManager.debug(TAG, "Initializing PlaceCallbacks Manager");
            lastLocation = PlaceCallbackHelper.getLastLocation(context);
            currentPlaceId = PlaceCallbackHelper.getCustomPlaceId(context);
            currentPlaceType = PlaceCallbackHelper.getLastLocationFilter(context);
            filterConfigs = PlaceCallbackHelper.getFilteredConfigurations(context);
            customConfigs = PlaceCallbackHelper.getCustomConfigurations(context);
        }
    }

    /**
     * Checks if the current location makes the user exit the current place or enter a new one,
     * and sends the matching callbacks.
     * If the user is still counted inside the current place, nothing changes.
     * @return True if the place state was updated, false otherwise
     */
    public final boolean evaluateLocation(Context context, LocationSample location, VisitManager visitsTracker) {
        // The exit lookup runs before any state check and returns null whenever the current type
        // is NONE.
        SPTPlaceCallbackConfig placeToExit = findExitConfig(context, location, visitsTracker); // Find if the user exited any place
        boolean foundPlace = false;

        /* Check if we are still in one place */
        if (currentPlaceType != SPTPlaceCallbackConfig.PlaceType.NONE && placeToExit == null) {
            LogManager.debug(TAG, "The processed location did not trigger any callback");
            return false;
        }

        /* We changed place if either previous location was CUSTOM/NONE and we entered a new one, or if we changed from a built in to another */
        if(currentPlaceType == SPTPlaceCallbackConfig.PlaceType.NONE) {
            LogManager.debug(TAG, "Last Location was none, let's see if we entered a new place...");

            return tryEnterPlace(context, location, visitsTracker);
        } else {
            LogManager.debug(TAG, "Last location was a meaningful place, let's make sure we exit it");

            /* Check if we're still in place */
            boolean stillInPlace = isStillInsidePlace(context, location.getAccuracy());
            // Several outside samples are needed before the place is left. Until then the current
            // place is kept and false is returned.
            if(stillInPlace) {
                return false;
            }

            // placeToExit is non-null here, because the early return above handles null for every
            // type except NONE. Only configs with an EXIT transition produce the exit broadcast.
            if(placeToExit.transition == SPTPlaceCallbackConfig.PlaceTransition.EXIT) {
                /* Send our exit callback */
                maybeSendCallback(context, placeToExit);
            }

            /* Now that we have potentially sent our callback, let's try to enter a new place */
            LogManager.debug(TAG, "Now let's see if we entered a new place");

            foundPlace = tryEnterPlace(context, location, visitsTracker);

            // Leaving without entering anything resets the type to NONE and the id to 0. true is
            // still returned because the state changed.
            if(!foundPlace) {
                LogManager.debug(TAG, "We didn't, let's set PlaceType to NONE");
                /* We didn't find any place, going back to NONE */
                setCurrentPlace(context, SPTPlaceCallbackConfig.PlaceType.NONE, 0);
            }
        }

        return true;
    }

    /**
     * Both values are persisted so that initialize restores them after a restart.
     */
    public final void setCurrentPlace(Context context, SPTPlaceCallbackConfig.PlaceType placeType, int placeId) {
        LogManager.debug(TAG, "We are now considered in: " + placeType + " and id: " + placeId);
        currentPlaceType = placeType;
        currentPlaceId = placeId;
        PlaceCallbackHelper.setLastLocationFilter(context, currentPlaceType);
        PlaceCallbackHelper.setCustomPlaceId(context, currentPlaceId);
    }

    /**
     * Returns whether the user is currently considered in the given place type.
     */
    public boolean isCurrentPlace(SPTPlaceCallbackConfig.PlaceType place) {
        return (currentPlaceType == place);
    }

    /**
     * Adds a new input configuration to the array of stored ones.
     * Save configuration in custom or standard array, depending on the configuration.
     */
    public void addConfig(Context context, SPTPlaceCallbackConfig conf) {
        // Null configs are ignored. Adding any config also turns callbacks on.
        if(conf == null) {
            return;
        }

        /* Make sure callbacks are enabled */
        setEnabled(context, true);

        /* Check if we are setting up global HOME or WORK */
        boolean isGlobalPlace = (conf.getType() == SPTPlaceCallbackConfig.PlaceType.HOME ||
                    conf.getType() == SPTPlaceCallbackConfig.PlaceType.WORK);

        /* If we are setting up Home or Work global configurations */
        if(isGlobalPlace) {
            // HOME and WORK go to the filter list. NONE and CUSTOM types go to the custom list.
            saveFilterConfig(context, conf);
        } else {
            saveCustomConfig(context, conf);
        }

    }

    public final void saveCustomConfig(Context context, SPTPlaceCallbackConfig conf) {
        // UPDATE replaces the stored config of the same type, and the whole list is written back.
        // conf.type must be non-null because it is logged below.
        SPTPlaceCallbackConfig.ConfAction action = PlaceCallbackUtils.getConfigAction(customConfigs, conf);

        /* For all those ignore the config */
        if(action == SPTPlaceCallbackConfig.ConfAction.IGNORE) {
            return;
        }

        /* If we should update, find config and remove it from list */
        if(action == SPTPlaceCallbackConfig.ConfAction.UPDATE) {
            SPTPlaceCallbackConfig oldConf = PlaceCallbackUtils.findSameTypeConfig(customConfigs, conf);
            customConfigs.remove(oldConf);
        }

        /* If we should add or update, add it to our list and save it */
        LogManager.debug(TAG, "Setting new configuration for custom " + conf.type.toString());
        customConfigs.add(conf);
        PlaceCallbackHelper.setCustomConfigurations(context, customConfigs);
    }

    public final void saveFilterConfig(Context context, SPTPlaceCallbackConfig conf) {
        // The stored list is reloaded first, so the action is decided against the persisted
        // configs.
        filterConfigs = PlaceCallbackHelper.getFilteredConfigurations(context);
        SPTPlaceCallbackConfig.ConfAction action = PlaceCallbackUtils.getConfigAction(filterConfigs, conf);

        /* For all those ignore the config */
        if(action == SPTPlaceCallbackConfig.ConfAction.IGNORE) {
            return;
        }

        /* If we should update, find config and remove it from list */
        if(action == SPTPlaceCallbackConfig.ConfAction.UPDATE) {
            SPTPlaceCallbackConfig oldConf = PlaceCallbackUtils.findSameTypeConfig(filterConfigs, conf);
            filterConfigs.remove(oldConf);
        }

        /* If we should add or update, add it to our list and save it */
        LogManager.debug(TAG, "Setting new configuration for filter " + conf.type.toString() + " with transition: " + conf.transition.toString());
        // The log line above requires both conf.type and conf.transition to be non-null.
        filterConfigs.add(conf);
        PlaceCallbackHelper.setFilteredConfigurations(context, filterConfigs);
    }

    public void setEnabled(Context c, boolean shouldStart) {
        PlaceCallbackHelper.setShouldStart(c, shouldStart);
    }

    /**
     * Looks for exit config, returns it if found
     */
    public final SPTPlaceCallbackConfig findExitConfig(Context context, LocationSample location, VisitManager visitsTracker) {
        SPTPlaceCallbackConfig placeToExit = null;

        // NONE has no place to exit, so the result stays null.
        switch(currentPlaceType) {
            case CUSTOM:
                placeToExit = PlaceCallbackUtils.findExceededDistanceConfig(context, currentPlaceId, location, customConfigs);
                break;
            case WORK:
            case HOME:
                placeToExit = PlaceCallbackUtils.findTriggeredConfig(context, location, visitsTracker, currentPlaceType, SPTPlaceCallbackConfig.PlaceTransition.EXIT, filterConfigs);
                break;
            default:
                break;
        }

        return placeToExit;
    }

    /**
     * Looks for the config of a place entered at the given location.
     */
    public final SPTPlaceCallbackConfig findCallbackConfig(Context context, LocationSample location, VisitManager visitsTracker) {
        SPTPlaceCallbackConfig placeToEnter = null;

        // The current built-in type is never looked up again, so re-entering it cannot fire.
        // Priority is HOME, then WORK, then nearby custom configs.
        switch(currentPlaceType) {
            /* If we are not in a place or inside a CUSTOM one */
            case NONE:
            case CUSTOM:
                placeToEnter = PlaceCallbackUtils.findTriggeredConfig(context, location, visitsTracker, SPTPlaceCallbackConfig.PlaceType.HOME, SPTPlaceCallbackConfig.PlaceTransition.ENTER, filterConfigs);
                if (placeToEnter == null) {
                    placeToEnter = PlaceCallbackUtils.findTriggeredConfig(context, location, visitsTracker, SPTPlaceCallbackConfig.PlaceType.WORK, SPTPlaceCallbackConfig.PlaceTransition.ENTER, filterConfigs);
                }
                if (placeToEnter == null) {
                    placeToEnter = PlaceCallbackUtils.findNearbyConfig(context, location, customConfigs);
                }
                break;
            /* If we are in HOME, let's check WORK, then custom configs */
            case HOME:
                placeToEnter = PlaceCallbackUtils.findTriggeredConfig(context, location, visitsTracker, SPTPlaceCallbackConfig.PlaceType.WORK, SPTPlaceCallbackConfig.PlaceTransition.ENTER, filterConfigs);
                if (placeToEnter == null) {
                    placeToEnter = PlaceCallbackUtils.findNearbyConfig(context, location, customConfigs);
                }
                break;
            /* If we are in WORK, let's check HOME, then custom configs */
            case WORK:
                placeToEnter = PlaceCallbackUtils.findTriggeredConfig(context, location, visitsTracker, SPTPlaceCallbackConfig.PlaceType.HOME, SPTPlaceCallbackConfig.PlaceTransition.ENTER, filterConfigs);
                if (placeToEnter == null) {
                    placeToEnter = PlaceCallbackUtils.findNearbyConfig(context, location, customConfigs);
                }
                break;
        }
        return placeToEnter;
    }

    public final boolean tryEnterPlace(Context context, LocationSample location, VisitManager visitsTracker) {
        SPTPlaceCallbackConfig placeToEnter = findCallbackConfig(context, location, visitsTracker);

        /* If we haven't found any new place to reach, exit */
        if(placeToEnter == null) {
            LogManager.debug(TAG, "We didn't enter a new place");
            return false;
        }

        // The place switches only when PlaceCallbackUtils.isDifferentType reports true. The state
        // changes even when no ENTER callback fires.
        if(PlaceCallbackUtils.isDifferentType(currentPlaceType, placeToEnter.getType())) {
            /* Send our callback on enter, unless it is the place we are already in */
            if(placeToEnter.transition == SPTPlaceCallbackConfig.PlaceTransition.ENTER && placeToEnter.getId() != currentPlaceId) {
                maybeSendCallback(context, placeToEnter);
            }
            setCurrentPlace(context, placeToEnter.getType(), placeToEnter.getId());
            return true;
        } else {
            LogManager.debug(TAG, "We didn't enter a new place");
        }

        return false;
    }

    /**
     * Checks if the user is still inside place ('locationCount' times in a row)
     * Checks if the accuracy is ok, if so just increase the counter by one.
     */
    public final boolean isStillInsidePlace(Context context, float accuracy) {
        PlaceConfig placeConfig = ConfigManager.Companion.getInstance(context).getPlaceConfig();
        int locationPlaceMinLocationsOutside = placeConfig.getPlaceMinLocationsOutside();

        // Accurate locations count fully, less accurate ones count proportionally less
        if (accuracy <= placeConfig.getPlaceMinAccThreshold()) {
            locationsOutsideCount++;
        } else {
            // Above the threshold a sample adds 100/accuracy. For example, 200 m adds 0.5 and 400
            // m adds 0.25.
            locationsOutsideCount += 100 * (1.0f / accuracy);
        }

        // With a minimum of 3, three accurate samples give 3, which is not below 3, so the user
        // counts as outside and the counter goes back to 0.
        if (locationsOutsideCount < locationPlaceMinLocationsOutside) {
            LogManager.debug(TAG, "Location is still inside " + currentPlaceType + ": mLocationsOutsidePlaceCount = " + locationsOutsideCount);
            return true;
        } else {
            LogManager.debug(TAG, "Place was reset, we're considered outside: " + currentPlaceType.toString());
            locationsOutsideCount = 0;
        }

        return false;
    }

    /**
     * Checks if we need to send a callback, and if so does it
     */
    public final void maybeSendCallback(Context context, SPTPlaceCallbackConfig conf) {

        /* Get the state from our shared preferences */
        PlaceCallbackState savedPlaceCallbackState = PlaceCallbackHelper.getPlaceCallbackState(context, conf.getType(), conf.getTransition());
        // State is kept per type and transition pair. A fresh state is used when none is stored.
        if(savedPlaceCallbackState == null) {
            savedPlaceCallbackState = new PlaceCallbackState();
        }

        /* Check if min time has elapsed */
        boolean shallCallback = PlaceCallbackUtils.isMinTimeElapsed(conf, savedPlaceCallbackState, conf.type == SPTPlaceCallbackConfig.PlaceType.CUSTOM, filterConfigs);

        /* Check if time slot ok */
        boolean isTimeSlotOk = PlaceCallbackUtils.isOutsideTimeWindow(conf);

        LogManager.debug(TAG, "Shall callback: " + shallCallback + ", timeSlot ok: " + isTimeSlotOk);

        // A callback is sent only when both checks pass, which records the send time and resets
        // skippedCount. A call inside the time slot that is held back only increments
        // skippedCount. Outside the slot nothing is saved.
        if(shallCallback && isTimeSlotOk) {
            // The id extra is set only for CUSTOM places. HOME and WORK send null.
            Integer id = conf.getType() == SPTPlaceCallbackConfig.PlaceType.CUSTOM ? conf.id : null;

            /* Send callback broadcast and update the state in shared preferences */
            sendBroadcast(context, conf.getType(), conf.getTransition(), id);
            savedPlaceCallbackState.lastCallbackDate = new Date();
            savedPlaceCallbackState.skippedCount = 0;
            PlaceCallbackHelper.setPlaceCallbackState(context, savedPlaceCallbackState, conf.getType(), conf.getTransition());
        } else if(isTimeSlotOk){
            /* Update state in shared preferences */
            savedPlaceCallbackState.skippedCount++;
            PlaceCallbackHelper.setPlaceCallbackState(context, savedPlaceCallbackState, conf.getType(), conf.getTransition());
        }
    }

    /**
     * Sends a broadcast containing the value of the callback detected, ENTER or EXIT
     */
    public final void sendBroadcast(Context context, SPTPlaceCallbackConfig.PlaceType placeType, SPTPlaceCallbackConfig.PlaceTransition transition, Integer customId) {
        // Type and transition are sent as Serializable enum extras under the SPT_BROADCAST_* keys.
        // A NONE type gets no type extra.
        LogManager.debug(TAG, "Sending a Broadcast because the user " + transition + "S " + placeType + " place");

        Intent intent = new Intent();

        switch(placeType) {
            case CUSTOM:
                intent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TYPE_KEY, SPTPlaceCallbackConfig.PlaceType.CUSTOM);
                intent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_ID_KEY, customId);
                break;
            case HOME:
                intent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TYPE_KEY, SPTPlaceCallbackConfig.PlaceType.HOME);
                break;
            case WORK:
                intent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TYPE_KEY, SPTPlaceCallbackConfig.PlaceType.WORK);
                break;
        }

        intent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TRANSITION_KEY, transition);
        // Receivers must register for this exact action string.
        intent.setAction("com.example.broadcast.PLACE_CALLBACK");
        j1.a_2.b(context).d(intent);
    }
}
