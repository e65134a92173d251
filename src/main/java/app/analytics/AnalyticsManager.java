/*
 * Accepts analytics events, drops them when the identity's consent holder e() is false, and
 * gathers the rest in a HashSet that AnalyticsEvent's equality de-duplicates. The first enqueue
 * after a quiet spell sets scheduled, asks the single-thread scheduler to run FlushRunnable 100 ms
 * later to clear that flag, and hands a FlushEventsTask to the Throttler built from the app's
 * throttle interval. That task sends the batch through the transport. The static accessors give
 * the helper classes access to this state, and the three track methods build an event from
 * strings, beacon or monitor data.
 */
package app.analytics;

import android.location.Location;

import com.app.basemanager.ChannelFactory;
import com.app.basemanager.GetCurrentContinuation;

import consent.DeletionAdapter;

import jsonhttp.FetchEntryContinuation;

import q8.m_2;

import app.throttle.Throttler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AnalyticsManager {
    /**
     * Static, so each new manager overwrites the interval shared by all instances.
     */
    public static long startTime;
    public FetchEntryContinuation transport;
    public ChannelFactory logger;
    public Throttler sessionTimer;
    public GetCurrentContinuation appInfo;
    public DeletionAdapter identity;
    public t8.d_2 bus;
    public ScheduledExecutorService scheduler;
    /**
     * Set true in the constructor and not cleared in this class; FlushEventsTask sends nothing
     * while it is false.
     */
    public boolean enabled = false;
    public boolean scheduled = false;
    /**
     * Filled by enqueue, emptied by FlushEventsTask and refilled by SendCallback when a send
     * fails.
     */
    public HashSet pendingEvents = null;

    public AnalyticsManager(FetchEntryContinuation transport, t8.d_2 bus, ChannelFactory channelFactory, DeletionAdapter identityManager, GetCurrentContinuation appInfo) {
        this.transport = transport;
        this.logger = channelFactory;
        this.appInfo = appInfo;
        startTime = appInfo.getThrottleInterval();
        this.identity = identityManager;
        this.bus = bus;
        bus.e(this);
        this.enabled = true;
        this.pendingEvents = new HashSet();
        this.sessionTimer = new Throttler(startTime);
        this.scheduled = false;
        // One worker thread, used here only to run FlushRunnable.
        this.scheduler = Executors.newScheduledThreadPool(1);
    }

    public static boolean isEnabled(AnalyticsManager analyticsManager) {
        return analyticsManager.enabled;
    }

    public static boolean setScheduled(AnalyticsManager analyticsManager, boolean z) {
        analyticsManager.scheduled = z;
        return z;
    }

    public static HashSet getPendingEvents(AnalyticsManager analyticsManager) {
        return analyticsManager.pendingEvents;
    }

    public static ChannelFactory getLogger(AnalyticsManager analyticsManager) {
        return analyticsManager.logger;
    }

    public static t8.d_2 getBus(AnalyticsManager analyticsManager) {
        return analyticsManager.bus;
    }

    public static FetchEntryContinuation getTransport(AnalyticsManager analyticsManager) {
        return analyticsManager.transport;
    }

    public void enqueue(AnalyticsEvent event) {
        // Consent is checked before queuing, so events created without consent are discarded
        // rather than held until consent arrives.
        if (!this.identity.consent.e()) {
            this.logger.warn("no consent: cannot send event");
            return;
        }
        this.appInfo.getClass();
        this.pendingEvents.add(event);
        // While scheduled is true, new events only join the set and no further timers are created,
        // so a burst inside the 100 ms window shares one pending set.
        if (this.scheduled) {
            this.appInfo.getClass();
            return;
        }
        this.scheduled = true;
        // FlushRunnable only resets the flag; about 100 ms later the next enqueue can arrange
        // another flush.
        this.scheduler.schedule(new FlushRunnable(this), 100L, TimeUnit.MILLISECONDS);
        // The actual send happens in FlushEventsTask, and the Throttler built from startTime
        // decides when it runs.
        this.sessionTimer.scheduleTask(new FlushEventsTask(this));
    }

    public void trackLocation(String eventCategory, String eventLabel, String eventValue, Location location) {
        enqueue(new AnalyticsEvent(this.appInfo, this.identity, eventCategory, m_2.c(eventLabel), m_2.c(null), m_2.b(), m_2.c(location)));
    }

    public void trackBeaconEvent(String eventCategory, String eventLabel, String eventValue, yj.c_2 beacon, Location location) {
        HashMap<String, Object> beaconData = new HashMap<>();
        beaconData.put("minor", beacon.q().toString());
        beaconData.put("major", beacon.n().toString());
        // The UUID is stored lower-cased and minor and major as strings, under the same keys that
        // AnalyticsEvent copies into its "beacon" object.
        beaconData.put("uuid", beacon.l().p().toString().toLowerCase());
        enqueue(new AnalyticsEvent(this.appInfo, this.identity, eventCategory, m_2.c(eventLabel), m_2.c(eventValue), m_2.c(beaconData), m_2.c(location)));
    }

    public void trackMonitorEvent(String eventCategory, String eventLabel, String eventValue, yj.m_2 monitor, Location location) {
        HashMap<String, Object> beaconData = new HashMap<>();
        // Monitor events carry no minor or major, so both are sent as "0" and only the UUID comes
        // from the monitor.
        beaconData.put("minor", "0");
        beaconData.put("major", "0");
        beaconData.put("uuid", monitor.c().p().toString().toLowerCase());
        enqueue(new AnalyticsEvent(this.appInfo, this.identity, eventCategory, m_2.c(eventLabel), m_2.c(eventValue), m_2.c(beaconData), m_2.c(null)));
    }
}
