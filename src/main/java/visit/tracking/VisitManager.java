package visit.tracking;

import android.content.Context;

import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.a_2;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.b_2;

import app.config3.ConfigManager;

import visit.trace.VisitSink;

import location.tracking.GeoPoint;
import location.tracking.LocationSample;

import net.syrovel.DelayedRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class VisitManager {
    /**
     * Process-wide singleton; later getInstance calls return the first instance and ignore their
     * arguments.
     */
    public static VisitManager instance;
    public final VisitListener listener;
    public final VisitSink storage;
    public final ArrayList visitGroups;
    public final DelayedRunner throttle = new DelayedRunner(10L);
    public ArrayList locations;
    public GeoPoint workPlace;
    public GeoPoint homePlace;
    public LocationSample previousLocation;
    public LocationSample visitStartLocation;
    public int locationCount = 0;

    public static synchronized VisitManager getInstance(Context context, VisitListener delegate, VisitSink storage) {
        if (instance == null) {
            instance = new VisitManager(context, delegate, storage);
        }

        return instance;
    }

    public VisitManager(Context context, VisitListener delegate, VisitSink storage) {
        this.previousLocation = null;
        this.visitStartLocation = null;
        this.listener = delegate;
        this.storage = storage;
        // Restores the locations list, the count and the previous location, but not the start
        // location. A new instance therefore has no visit start and opens a visit on its first
        // location.
        this.restoreState(context);
        this.visitGroups = VisitPreferences.loadVisitGroups(context);
    }

    public GeoPoint getPlace(SPTVisit.SPTVisitFilter filter) {
        GeoPoint result = null;
        switch(filter) {
            case Home:
                result = this.homePlace;
                break;
            case Work:
                result = this.workPlace;
        }

        return result;
    }

    public GeoPoint getWorkPlace() {
        return this.workPlace;
    }

    public GeoPoint getHomePlace() {
        return this.homePlace;
    }

    public void setPlace(Context context, SPTVisit.SPTVisitFilter filter, GeoPoint place) {
        switch(filter) {
            case Home:
                this.homePlace = place;
                // Updates the in-memory value and the stored copy together; other filters change
                // neither.
                VisitPreferences.saveHomePlace(context, place);
                break;
            case Work:
                this.workPlace = place;
                VisitPreferences.saveWorkPlace(context, place);
        }

    }

    public void processVisit(Context context, SPTVisit visit) {
        // Only visits that test true for Home or Work are grouped and persisted.
        if (VisitPreferences.isHomeOrWorkVisit(context, visit)) {
            this.addVisitToGroups(context, visit);
            VisitPreferences.saveVisitGroups(context, this.visitGroups);
        }
    }

    public void refreshPlaces(Context context) {
        // Without a listener nothing is reloaded, so the in-memory places stay as they were.
        if (this.listener != null) {
            // Stored values replace the in-memory places before the comparison. loadSavedPlace may
            // then move these objects in place.
            this.workPlace = VisitPreferences.loadWorkPlace(context);
            this.homePlace = VisitPreferences.loadHomePlace(context);
            // Both results are computed before any listener call, so a listener cannot affect the
            // second lookup.
            boolean updateWorkPlace = VisitUtils.loadSavedPlace(context, SPTVisit.SPTVisitFilter.Work, this.homePlace, this.workPlace, this.visitGroups);
            boolean updateHomePlace = VisitUtils.loadSavedPlace(context, SPTVisit.SPTVisitFilter.Home, this.homePlace, this.workPlace, this.visitGroups);
            if (updateWorkPlace) {
                this.listener.onPlaceUpdated(context, SPTVisit.SPTVisitFilter.Work);
            }

            if (updateHomePlace) {
                this.listener.onPlaceUpdated(context, SPTVisit.SPTVisitFilter.Home);
            }
        }

    }

    private void scheduleRefresh(Context context) {
        refreshPlaces(context);
    }

    public final void restoreState(Context context) {
        this.locations = b_2.b("VM_CURRENT_VISIT_LOCATIONS_LIST", LocationSample[].class, context);
        // b_2.p reads the stored count.
        this.locationCount = b_2.p(context, "SPT_VM_CURRENT_VISIT_LOCATION_COUNT");
        this.previousLocation = (LocationSample)b_2.a(context, "SPT_VM_PREVIOUS_LOCATION", LocationSample.class);
    }

    public final void startVisit(Context context, LocationSample currentLocation) {
        if (currentLocation != null) {
            LogManager.h("VisitManager", "Starting a new visit", LogManager.Level.DEBUG);
            // The new locations list is not persisted here; addCurrentLocation writes it right
            // after, within onLocation.
            this.locationCount = 0;
            this.visitStartLocation = currentLocation;
            this.locations = new ArrayList();
            b_2.c(context, "SPT_VM_CURRENT_VISIT_LOCATION_COUNT", this.locationCount);
            b_2.m(context, "SPT_VM_CURRENT_VISIT_START_LOCATION", visitStartLocation);
        }
    }

    public final void endVisit(Context context, LocationSample lastLocation) {
        // lastLocation must be non-null because its time is read. A null start gives a start time
        // of 0.
        LogManager.h("VisitManager", "Ending Visit and sending it to GeoDataManager. It has " + this.locations.size() + " locations", LogManager.Level.DEBUG);
        LocationSample firstLocation = this.visitStartLocation;
        SPTVisit visit = new SPTVisit();
        visit.f(firstLocation);
        visit.d(firstLocation == null ? 0L : firstLocation.getTime());
        visit.k(lastLocation.getTime());
        visit.e(this.locations);
        // The place is assigned before processVisit tests the visit against Home and Work.
        VisitUtils.assignVisitPlace(context, visit, this.visitGroups);
        this.processVisit(context, visit);
        // The listener is not null-checked here, unlike in refreshPlaces.
        this.listener.onVisitEnded(context, this, visit);
    }

    public final void handleFarLocation(Context context, LocationSample currentLocation) {
        LogManager.c("VisitManager", "Location is considered too far away to be part of the same visit");
        this.closeStaleVisit(context);
        // The previous visit is closed or reported before the new start replaces
        // visitStartLocation.
        this.startVisit(context, currentLocation);
    }

    public final void closeStaleVisit(Context context) {
        if (this.previousLocation != null && this.visitStartLocation != null) {
            long timeSinceStart = this.previousLocation.getTime() - this.visitStartLocation.getTime();
            ConfigManager manager = ConfigManager.Companion.getInstance(context);
            int maxMinutes = manager.getVisitConfig().getMaxVisitDuration();
            // The configured maximum is in minutes; for example, 60 becomes 3,600,000 ms compared
            // against the visit's elapsed time.
            boolean visitTooLong = timeSinceStart > TimeUnit.MINUTES.toMillis(maxMinutes);
            if (visitTooLong && this.locationCount > 1) {
                LogManager.h("VisitManager", "Ending current visit with location", LogManager.Level.DEBUG);
                this.endVisit(context, this.previousLocation);
            } else if (!visitTooLong && this.locationCount > 1) {
                // A copy is handed over, so later appends to locations do not change what storage
                // received.
                ArrayList saved = new ArrayList(this.locations);
                this.storage.onTraceLocations(context, saved);
            } else {
                // Reached when there is at most one sample; reportTraceLocation acts only when
                // locationCount is below 2.
                this.reportTraceLocation(context);
            }
        }

    }

    public final void addCurrentLocation(Context context, LocationSample currentLocation) {
        if (currentLocation != null) {
            // The count goes up before the check, so onPreviousLocation fires from the second
            // sample on and receives the sample before this one.
            ++this.locationCount;
            if (this.locationCount > 1) {
                this.storage.onPreviousLocation(context, this.previousLocation);
            }

            this.previousLocation = currentLocation;
            int maxUnique = ConfigManager.Companion.getInstance(context).getVisitConfig().getMaxLocationCount();
            this.appendLocation(currentLocation, maxUnique);
            LogManager.h("VisitManager", "Adding location to current visit. Current Visit has " + this.locations.size() + " locations", LogManager.Level.DEBUG);
            // The list, the count and the previous location are persisted after every sample, so
            // restoreState can resume mid-visit.
            b_2.f(context, "VM_CURRENT_VISIT_LOCATIONS_LIST", this.locations);
            b_2.c(context, "SPT_VM_CURRENT_VISIT_LOCATION_COUNT", this.locationCount);
            b_2.m(context, "SPT_VM_PREVIOUS_LOCATION", this.previousLocation);
        }
    }

    public final void reportTraceLocation(Context context) {
        if (this.previousLocation != null && this.locationCount < 2) {
            LogManager.c("VisitManager", "Location is considered part of a trace");
            this.storage.onTraceLocation(context, this.previousLocation);
        } else {
            LogManager.c("VisitManager", "Location isn't considered part of a trace");
        }

    }

    public final void addVisitToGroups(Context context, SPTVisit visit) {
        a_2 bestGroup = null;
        float bestDistance = Float.MAX_VALUE;

        a_2 group;
        float distance;
        for (Iterator iterator = this.visitGroups.iterator(); iterator.hasNext(); ) {
            group = (a_2)iterator.next();
            distance = group.d(visit);
            // Strict comparison: on equal distances the earlier group in the list is kept.
            if (distance < bestDistance) {
                bestGroup = group;
                bestDistance = distance;
            }
        }

        ConfigManager config = ConfigManager.Companion.getInstance(context);
        int maxDistance = config.getFilterConfig().getPlaceRadius();
        // A visit joins its nearest group only when that group is strictly inside the radius;
        // otherwise it starts a new group.
        if (bestGroup != null && bestDistance < maxDistance) {
            bestGroup.c(visit);
        } else {
            group = new a_2();
            group.c(visit);
            this.visitGroups.add(group);
        }

        // The refresh is passed to the throttle rather than run inline.
        throttle.schedule(() -> scheduleRefresh(context));
        int maxGroups = config.getVisitConfig().getMaxGroupCount();
        // The limit is checked against countVisits over all groups, and at most one prune runs per
        // added visit.
        if (DeleteByAdditionStatements.countVisits(this.visitGroups) > maxGroups) {
            this.pruneEmptyVisit();
        }

    }

    public final void pruneEmptyVisit() {
        a_2 group = DeleteByAdditionStatements.findGroupToPrune(this.visitGroups);
        group.f();
        // The group is dropped only when f() brings its e() down to 0.
        if (group.e() == 0) {
            this.visitGroups.remove(group);
        }

    }

    public final void appendLocation(LocationSample currentLocation, int maxUnique) {
        // At or above the cap the list is cut to its first maxUnique samples and the new one is
        // appended. With maxUnique 5 the list stays at 6, the oldest 5 are kept and the last slot
        // always holds the newest sample.
        if (this.locations.size() >= maxUnique) {
            this.trimLocations(maxUnique);
        }

        this.locations.add(currentLocation);
    }

    public final void trimLocations(int maxUnique) {
        ArrayList newLocations = new ArrayList();

        // Requires at least maxUnique elements, which appendLocation ensures before calling.
        for(int i = 0; i < maxUnique; ++i) {
            newLocations.add((LocationSample)this.locations.get(i));
        }

        this.locations = newLocations;
    }

    public interface VisitListener {
        void onVisitEnded(Context context, VisitManager manager, SPTVisit visit);

        void onPlaceUpdated(Context context, SPTVisit.SPTVisitFilter filter);
    }

    public synchronized void onLocation(Context context, LocationSample currentLocation) {
        if (this.previousLocation != null && this.visitStartLocation != null) {
            boolean tooFar = DeleteByAdditionStatements.isTooFar(context, currentLocation, this.visitStartLocation);
            // tooLong takes precedence over tooFar. Only the tooFar path opens a new visit; after
            // closeStaleVisit the current sample joins the existing visit.
            boolean tooLong = DeleteByAdditionStatements.isTooLong(context, currentLocation, this.previousLocation);
            if (tooLong) {
                this.closeStaleVisit(context);
            } else if (tooFar) {
                this.handleFarLocation(context, currentLocation);
            }
        }

        // Opens a visit on the first sample, or when none has been started yet.
        if (this.visitStartLocation == null) {
            this.startVisit(context, currentLocation);
        }

        this.addCurrentLocation(context, currentLocation);
    }


}
