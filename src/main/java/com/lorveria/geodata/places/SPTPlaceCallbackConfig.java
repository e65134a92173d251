/*
 * Describes one place callback: the hours of day it may fire in, the minimum hours between events,
 * an ENTER or EXIT transition, a place type and id, and a center with a trigger distance. Objects
 * come from the public constructors or the Builder, and none of these sets the type.
 * PlaceCallbackManager reads the type to keep HOME and WORK configs in its filter list and other
 * types in its custom list. The broadcast keys name the extras of the intent sent when a callback
 * fires.
 */
package com.lorveria.geodata.places;

import androidx.annotation.Keep;

/**
 * This class describe a callback on location events, allowing to set a filter
 */
public class SPTPlaceCallbackConfig {

    int afterHourOfTheDay;
    int beforeHourOfTheDay;
    int minHoursBetweenEvents;
    PlaceTransition transition;
    int id = 0;
    /**
     * Default trigger distance kept by the constructors that take no distance; Builder.build
     * overwrites it with the builder's value.
     */
    int distance = 70;
    double latitude;
    double longitude;
    /**
     * Left null by every constructor and by build; only setType assigns it.
     */
    PlaceType type;

    /**
     * Broadcasts Keys
     */
    @Keep
    public static final String SPT_BROADCAST_ID_KEY = "spt_id";
    /**
     * sendBroadcast sets the type extra for CUSTOM, HOME and WORK and adds the id extra only for
     * CUSTOM.
     */
    @Keep
    public static final String SPT_BROADCAST_TYPE_KEY = "spt_type";
    @Keep
    public static final String SPT_BROADCAST_TRANSITION_KEY = "spt_transition";

    /**
     * Types, transitions and configuration actions
     */
    @Keep
    public enum PlaceType {
        HOME, WORK, NONE, CUSTOM
    }

    @Keep
    public enum PlaceTransition {
        ENTER, EXIT
    }

    @Keep
    public enum ConfAction {
        /**
         * Result of comparing a config with a stored list: IGNORE drops it, UPDATE removes the
         * stored config of the same type before adding, and ADD appends it.
         */
        IGNORE, ADD, UPDATE
    }

    /**
     * Default Constructor
     */
    private SPTPlaceCallbackConfig() {
        // Whole-day window from 0 to 24 with no minimum spacing; transition and type stay null.
        afterHourOfTheDay = 0;
        beforeHourOfTheDay = 24;
        minHoursBetweenEvents = 0;
    }

    /**
     * The public constructors leave transition null, id 0 and the center at 0,0; only the Builder
     * sets transition, id and coordinates.
     */
    @Keep
    public SPTPlaceCallbackConfig(int afterHourOfTheDay, int beforeHourOfTheDay, int minHoursBetweenEvents) {
        this.afterHourOfTheDay = afterHourOfTheDay;
        this.beforeHourOfTheDay = beforeHourOfTheDay;
        this.minHoursBetweenEvents = minHoursBetweenEvents;
    }

    @Keep
    public SPTPlaceCallbackConfig(int afterHourOfTheDay, int beforeHourOfTheDay, int minHoursBetweenEvents, int triggerDistance) {
        this.afterHourOfTheDay = afterHourOfTheDay;
        this.beforeHourOfTheDay = beforeHourOfTheDay;
        this.minHoursBetweenEvents = minHoursBetweenEvents;
        this.distance = triggerDistance;
    }


    /**
     * Builder Class: Exposed builder to help in filling parameters
     */
    @Keep
    public static class Builder {
        private int afterHourOfTheDay = 0;
        private int beforeHourOfTheDay = 24;
        private int minHoursBetweenEvents = 0;
        /**
         * Stays ENTER unless setPlaceTransition is called.
         */
        private PlaceTransition transition = PlaceTransition.ENTER;
        /**
         * Coordinates and distance are boxed and start null; build unboxes all three, so it throws
         * a NullPointerException unless setLatitude, setLongitude and setDistanceTrigger were all
         * called.
         */
        private Double latitude;
        private Double longitude;
        private int id = 0;
        private Integer distance;

        public Builder setAfterHourOfTheDay(int afterHourOfTheDay) {
            this.afterHourOfTheDay = afterHourOfTheDay;
            return this;
        }

        public Builder setBeforeHourOfTheDay(int beforeHourOfTheDay) {
            this.beforeHourOfTheDay = beforeHourOfTheDay;
            return this;
        }

        public Builder setMinHoursBetweenEvents(int minHoursBetweenEvents) {
            this.minHoursBetweenEvents = minHoursBetweenEvents;
            return this;
        }

        public Builder setPlaceTransition(PlaceTransition transition) {
            this.transition = transition;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setDistanceTrigger(int distance) {
            this.distance = distance;
            return this;
        }

        public Builder setPlaceId(int id) {
            this.id = id;
            return this;
        }

        public SPTPlaceCallbackConfig build() {
            SPTPlaceCallbackConfig build = new SPTPlaceCallbackConfig();
            build.beforeHourOfTheDay = this.beforeHourOfTheDay;
            build.afterHourOfTheDay = this.afterHourOfTheDay;
            build.transition = this.transition;
            build.minHoursBetweenEvents = this.minHoursBetweenEvents;
            build.id = this.id;
            build.distance = this.distance;
            build.latitude = this.latitude;
            build.longitude = this.longitude;
            return build;
        }
    }

    /**
     * Uses the private constructor's values: the whole day, no spacing, the default distance, and
     * a null transition and type.
     */
    public static SPTPlaceCallbackConfig getDefaultConfig() {
        return new SPTPlaceCallbackConfig();
    }


    public PlaceType getType() {
        return type;
    }

    public void setType(PlaceType type) {
        this.type = type;
    }

    public void setTransition(PlaceTransition mTransition) {
        this.transition = mTransition;
    }

    public PlaceTransition getTransition() {
        return transition;
    }

    public int getId() {
        return id;
    }
}
