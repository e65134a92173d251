/*
 * Decides whether a place callback should fire. It checks that callbacks are switched on, whether
 * a location is within a place radius, and whether the current hour and the time since the last
 * event allow firing. Configurations are matched on type and transition by several near-identical
 * scans. findTriggeredConfig uses a stored configuration for the HOME or WORK filter, or a default
 * built from PlaceSettings when none is stored. compareConfigs and getConfigAction decide whether
 * an incoming configuration is added, updated or ignored. Distance limits and defaults come from
 * ConfigManager's PlaceSettings, and the start flag comes from PlaceCallbackHelper.
 */
package com.lorveria.geodata.places;

import android.content.Context;
import android.location.Location;

import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceTransition;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceType;
import com.lorveria.helper.LogManager;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config3.ConfigManager;
import location.tracking.LocationSample;
import app.prefs.PlaceSettings;
import visit.tracking.VisitManager;

public abstract class PlaceCallbackUtils {


    public static  boolean isCallbackEnabled(Context context) {

        // Both conditions must hold: the placeActivated setting from the config provider and the
        // locally stored start flag.
        boolean placeActivated = ConfigManager.configProvider.forContext(context).getPlaceSettings().isPlaceActivated();
        boolean shouldStart = PlaceCallbackHelper.getShouldStart(context);
        boolean ret = placeActivated && shouldStart;

        return ret;
    }


    /**
     * Determine if the new location is inside the place.
     *
     * @param distance Distance from the place.
     * @param placeDistanceMax maximum distance that consider being inside place.
     * @return true if the current location is inside the place.
     */
    public static boolean isWithinDistance(Context context, float distance, Integer placeDistanceMax) {
        // A distance of -1 is treated as unknown and never counts as inside.
        if (distance == -1) {
            return false;
        } else {
            PlaceSettings placeSettings = ConfigManager.configProvider.forContext(context).getPlaceSettings();

            float minimalPlaceSize;

            // A null limit falls back to the global placeDistanceMax from PlaceSettings, so
            // callers can pass a per-config radius or nothing.
            if (placeDistanceMax == null)
                minimalPlaceSize = placeSettings.getPlaceDistanceMax();
            else
                minimalPlaceSize = placeDistanceMax;


            // The comparison is strict. With a limit of 150, a distance of 149.9 is inside, but a
            // distance of exactly 150 is outside.
            return distance < minimalPlaceSize;

        }
    }


    /**
     * Returns the first entry whose type and transition both equal conf's, or null. The result
     * depends on list order if duplicates exist.
     */
    public static SPTPlaceCallbackConfig findSameTypeConfig(CopyOnWriteArrayList mSPTPlaceCallbackConfig, SPTPlaceCallbackConfig conf) {
        for (Object o : mSPTPlaceCallbackConfig) {
            SPTPlaceCallbackConfig config = (SPTPlaceCallbackConfig) o;
            if (config.type == conf.type && config.transition == conf.transition)
                return config;
        }
        return null;
    }


    /**
     * Returns false only for HOME against HOME or WORK against WORK. CUSTOM is always different,
     * even from another CUSTOM, and any other type falls through to true.
     */
    public static boolean isDifferentType(PlaceType type,PlaceType type2) {
        switch (type) {
            case HOME:
                return ! (type2 == PlaceType.HOME);
            case WORK:
                return ! (type2 == PlaceType.WORK);
            case CUSTOM:
                return true;
        }
        return true;
    }

    /**
     * Same type-and-transition test as findSameTypeConfig, but through the getters and returning
     * only whether a match exists.
     */
    public static boolean containsConfig(PlaceType type, PlaceTransition transition,
                                  CopyOnWriteArrayList<SPTPlaceCallbackConfig> mSPTPlaceCallbackConfigs) {
        for (Object o : mSPTPlaceCallbackConfigs) {
            SPTPlaceCallbackConfig placeCallback = (SPTPlaceCallbackConfig) o;
            if (placeCallback.getType() == type && placeCallback.getTransition() == transition)
                return true;
        }
        return false;
    }

    public static SPTPlaceCallbackConfig findNearbyConfig(Context context, LocationSample sample,
                                                   CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {

        SPTPlaceCallbackConfig ret = null;

        if (sample == null || list == null)
            return null;

        // Returns the first config in list order whose radius contains the sample, not the closest
        // one. Null entries are skipped.
        for (Object cb : list) {
            SPTPlaceCallbackConfig callback = (SPTPlaceCallbackConfig) cb;
            if (callback == null)
                continue;

            // The Location only carries the config's latitude and longitude. It is wrapped in a
            // LocationSample so that the sample's own distanceTo can be used.
            Location loc = new Location("Dummy Provider");
            loc.setLatitude(callback.latitude);
            loc.setLongitude(callback.longitude);
            LocationSample callbackLocationSample = new LocationSample(context,loc);
            float distance = sample.distanceTo(callbackLocationSample);

            // Strictly less than the config radius. A sample exactly on the radius is neither
            // nearby here nor exceeded in findExceededDistanceConfig.
            if (distance < callback.distance) {
                ret = callback;
                break;
            }
        }

        return ret;
    }


    public static SPTPlaceCallbackConfig findExceededDistanceConfig(Context context,int id, LocationSample sample,
                                                             CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {

        SPTPlaceCallbackConfig ret = null;

        if (sample == null || list == null)
            return null;

        for (Object cb : list) {
            SPTPlaceCallbackConfig callback = (SPTPlaceCallbackConfig) cb;
            if (callback == null)
                continue;

            // Only entries with the given id are measured. A config is returned when the sample is
            // strictly farther than its radius. With a radius of 100, a distance of 100.5 returns
            // it and a distance of 100 does not.
            if (id == callback.id) {
                Location loc = new Location("Dummy Provider");
                loc.setLatitude(callback.latitude);
                loc.setLongitude(callback.longitude);
                LocationSample callbackLocationSample = new LocationSample(context,loc);
                float distance = sample.distanceTo(callbackLocationSample);

                if (distance > callback.distance) {
                    ret = callback;
                    break;
                }
            }
        }

            return ret;
    }

    /**
     * Is the current hour outside the configured time window?
     *
     * @param conf Configuration.
     * @return true if we are outside the time window
     */
    public static boolean isOutsideTimeWindow(SPTPlaceCallbackConfig conf) {

        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);

        LogManager.c("PlaceCallbackUtils", "currentHour: " + currentHour + " conf.beforeHourOfTheDay: " + conf.beforeHourOfTheDay + ", conf.afterHourOfTheDay: " + conf.afterHourOfTheDay);
        // beforeHourOfTheDay acts as the first allowed hour and afterHourOfTheDay as the exclusive
        // end. With 8 and 20, hours 8 through 19 are inside, while 7 and 20 are outside.
        return currentHour < conf.beforeHourOfTheDay || currentHour >= conf.afterHourOfTheDay;
    }


    /**
     * Is the time between 2 events more than the min defined in the configuration
     *
     * @param conf                   Configuration
     * @param lastCallbackState      Last callback info preference
     * @param isRegisteredCallback check if custom callback is inside registered ones
     * @return True or False if minTimeBetweenEvents has elapsed
     */
    public static boolean isMinTimeElapsed(SPTPlaceCallbackConfig conf, PlaceCallbackState lastCallbackState,
                                           boolean isRegisteredCallback,
                                           CopyOnWriteArrayList<SPTPlaceCallbackConfig> configurationList) {


        // An unregistered callback must still have a matching type and transition in
        // configurationList. Otherwise it is rejected before any time is checked.
        if (!isRegisteredCallback && !containsTransitionType( conf, configurationList)) {
            LogManager.c("PlaceCallbackUtils", "Callback wasn't set for filtered places");
            return false;
        }

        boolean ret = false;
        long timeSinceLastEvent = 0;

        // With no recorded event time, the elapsed time stays 0 and the strict comparison below
        // decides from that value.
        if (lastCallbackState.lastEventTime != null) {
            timeSinceLastEvent = new Date().getTime() - lastCallbackState.lastEventTime.getTime();
        }

        // Hours are converted to ms
        LogManager.c("PlaceCallbackUtils", "TimeSinceLastEvent: " + (timeSinceLastEvent / (3600 * 1000)) + ", While min is: " + (conf.minHoursBetweenEvents * 3600 * 1000));
        // The 3600L literal makes the product long, so large hour counts cannot overflow int. With
        // minHoursBetweenEvents = 2, the limit is 7,200,000 ms, so 3 hours elapsed (10,800,000 ms)
        // returns true.
        ret = timeSinceLastEvent > conf.minHoursBetweenEvents * 3600L * 1000;

        return ret;
    }

    public static boolean containsTransitionType(SPTPlaceCallbackConfig conf, CopyOnWriteArrayList<SPTPlaceCallbackConfig> mSPTPlaceCallbackConfigs) {

        // An empty list can hold no match, so it returns false at once.
        if (mSPTPlaceCallbackConfigs.size() == 0)
            return false;

        for (Object locationFlag : mSPTPlaceCallbackConfigs) {

            SPTPlaceCallbackConfig loopConfig = (SPTPlaceCallbackConfig) locationFlag;

            if (conf.transition == loopConfig.transition) {
                if (conf.type == loopConfig.type)
                    return true;
            }
        }
        return false;
    }

    /**
     * Create default configuration.
     *
     * @param transition enter or exit
     * @param placeType  custom, home or work
     * @return the new ongoing configuration
     */
    public static SPTPlaceCallbackConfig createDefaultConfig(Context context, PlaceTransition transition, PlaceType placeType) {
        // Starts from SPTPlaceCallbackConfig's defaults and replaces only the radius, type and
        // transition. The radius becomes the global placeDistanceMax.
        final SPTPlaceCallbackConfig ret = SPTPlaceCallbackConfig.getDefaultConfig();

        ret.distance =
                ConfigManager.configProvider.forContext(context).getPlaceSettings().getPlaceDistanceMax();
        ret.setType(placeType);
        ret.setTransition(transition);

        return ret;
    }


    public static SPTPlaceCallbackConfig findTriggeredConfig(Context context, LocationSample lastLocation,
                                                             VisitManager mVisitManager,
                                                             PlaceType currentLocationFilter,
                                                             PlaceTransition currentPlaceTransition,
                                                             CopyOnWriteArrayList<SPTPlaceCallbackConfig> mSPTPlaceCallbackConfigs) {
        // Only the HOME and WORK filters can trigger. Any other filter, and a HOME or WORK filter
        // whose place is not known to the VisitManager, falls through to null.
        SPTPlaceCallbackConfig ongoingConfig = null;

        // We know which filtered place we are in, or exiting
        switch (currentLocationFilter) {
            case HOME:

                if (mVisitManager.getHomePlace() != null) {
                    // When no stored config covers this type and transition, a default config with
                    // the global radius is built and tested instead. EXIT fires when outside the
                    // radius and ENTER fires when inside it.
                    if (!containsConfig(currentLocationFilter, currentPlaceTransition, mSPTPlaceCallbackConfigs)) {
                        ongoingConfig = createDefaultConfig(context, currentPlaceTransition, currentLocationFilter);

                        float distance = mVisitManager.getHomePlace().distanceTo(lastLocation);
                        boolean isInside= isWithinDistance(context,distance,ongoingConfig.distance);

                        if (currentPlaceTransition == PlaceTransition.EXIT) {
                            if (!isInside)
                                return ongoingConfig;
                        }
                         if (currentPlaceTransition == PlaceTransition.ENTER) {
                             if (isInside)
                                 return ongoingConfig;
                         }

                    } else  {// Config is present
                        // With stored configs, only the first HOME entry with the current
                        // transition is tested, using its own radius against the distance from the
                        // home place to lastLocation.
                        for (SPTPlaceCallbackConfig conf : mSPTPlaceCallbackConfigs) {
                            if (conf.getType() == PlaceType.HOME) {
                                if (conf.getTransition() == currentPlaceTransition) {
                                    float distance = mVisitManager.getHomePlace().distanceTo(lastLocation);
                                    boolean isInside = isWithinDistance(context, distance,conf.distance);

                                    if (currentPlaceTransition == PlaceTransition.EXIT) {
                                        if (!isInside)
                                            return conf;
                                    }
                                    if (currentPlaceTransition == PlaceTransition.ENTER) {
                                        if (isInside)
                                            return conf;
                                    }
                                    // Stops after the first matching entry whether or not it
                                    // fired, so later HOME entries with the same transition are
                                    // never tested.
                                    break;
                                }
                            }
                        }
                    }
                }

                break;

            case WORK:
                if (mVisitManager.getWorkPlace() != null) {
                    // Mirrors the HOME branch, using the work place and WORK entries.
                    if (!containsConfig(currentLocationFilter, currentPlaceTransition, mSPTPlaceCallbackConfigs)) {

                        ongoingConfig = createDefaultConfig(context, currentPlaceTransition, currentLocationFilter);

                        float distance = mVisitManager.getWorkPlace().distanceTo(lastLocation);
                        boolean isInside= isWithinDistance(context,distance,ongoingConfig.distance);

                        if (currentPlaceTransition == PlaceTransition.EXIT) {
                            if (!isInside)
                                return ongoingConfig;
                        }
                         if (currentPlaceTransition == PlaceTransition.ENTER) {
                             if (isInside)
                                 return ongoingConfig;
                         }

                    } else
                        for (SPTPlaceCallbackConfig conf : mSPTPlaceCallbackConfigs) {
                            if (conf.getType() == PlaceType.WORK) {
                                if (conf.getTransition() == currentPlaceTransition) {
                                    float distance = mVisitManager.getWorkPlace().distanceTo(lastLocation);
                                    boolean isInside= isWithinDistance(context,distance,conf.distance);

                                    if (currentPlaceTransition == PlaceTransition.EXIT) {
                                        if (!isInside)
                                            return conf;
                                    }
                                    if (currentPlaceTransition == PlaceTransition.ENTER) {
                                        if (isInside)
                                            return conf;
                                    }
                                    break;
                                }
                            }
                        }

                }
                break;
        }
        return null;
    }


    /**
     * Returns ADD, UPDATE or IGNORE. A CUSTOM old config with a different id is always ADD, before
     * any other field is compared.
     */
    public static SPTPlaceCallbackConfig.ConfAction compareConfigs(SPTPlaceCallbackConfig oldConfig, SPTPlaceCallbackConfig newConfig) {

        SPTPlaceCallbackConfig.ConfAction ret = SPTPlaceCallbackConfig.ConfAction.IGNORE;

        // If config are custom with different id, add the new config,
        if (oldConfig.type == PlaceType.CUSTOM) {
            if (oldConfig.id != newConfig.id) {
                ret = SPTPlaceCallbackConfig.ConfAction.ADD;
                return ret;
            }
        }

        // The hours count as the same if either bound matches. Old 8–20 against new 9–20 shares
        // afterHourOfTheDay, so only a change in minHoursBetweenEvents can make it UPDATE. Old
        // 8–20 against new 9–21 is UPDATE.
        boolean areHourSame = oldConfig.afterHourOfTheDay == newConfig.afterHourOfTheDay;
        areHourSame = areHourSame || (oldConfig.beforeHourOfTheDay == newConfig.beforeHourOfTheDay);

        if ((oldConfig.minHoursBetweenEvents != newConfig.minHoursBetweenEvents)
                || !areHourSame) {

            ret = SPTPlaceCallbackConfig.ConfAction.UPDATE;
        }

        return ret;
    }

    public static SPTPlaceCallbackConfig.ConfAction getConfigAction(CopyOnWriteArrayList mSPTPlaceCallbackConfig,
                                                                    SPTPlaceCallbackConfig conf) {
        // The first entry with the same transition and type is compared with conf passed as
        // oldConfig and the list entry as newConfig, so the CUSTOM id rule checks conf's type. An
        // empty list, or one with no match, gives ADD.
        for (Object o : mSPTPlaceCallbackConfig) {
            SPTPlaceCallbackConfig config = (SPTPlaceCallbackConfig) o;

            if (conf.transition == config.transition) {
                if (conf.type == config.type) {
                    return compareConfigs(conf, config);
                }
            }
        }
        return SPTPlaceCallbackConfig.ConfAction.ADD;
    }



}
