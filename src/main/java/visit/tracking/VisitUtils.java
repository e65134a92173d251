package visit.tracking;

import android.content.Context;

import app.prefs.VisitFilterConfig;
import app.config3.ConfigManager;

import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.a_2;
import com.lorveria.helper.LogManager;

import location.tracking.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public abstract class VisitUtils {
    /**
     * Any filter other than Home or Work maps to "", which then appears in log text and on the
     * visit.
     */
    public static String getFilterName(SPTVisit.SPTVisitFilter filter) {
        switch(filter) {
            case Home:
                return "home";
            case Work:
                return "work";
            default:
                return "";
        }
    }

    public static ArrayList filterPlaces(Context context, SPTVisit.SPTVisitFilter filter, ArrayList groups) {
        VisitFilterConfig config = ConfigManager.Companion.getInstance(context).getFilterConfig();
        int minGroupVisits = config.getMinVisitCount();
        int minVisitsPerGroup = config.getMinGroupVisitCount();
        ArrayList result = new ArrayList();
        // Gate on the whole set: if countVisits over all groups is below getMinVisitCount, the
        // result is empty.
        if (DeleteByAdditionStatements.countVisits(groups) >= minGroupVisits) {
            Iterator iterator = groups.iterator();

            while(iterator.hasNext()) {
                a_2 group = (a_2)iterator.next();
                a_2 filteredVisits = group.a(context, filter);
                // A group is kept only when group.a is non-null and its e() is strictly above
                // getMinGroupVisitCount. The result holds what group.a returns, not the input
                // groups.
                if (filteredVisits != null && filteredVisits.e() > minVisitsPerGroup) {
                    result.add(filteredVisits);
                }
            }
        }

        return result;
    }

    public static void assignVisitPlace(Context context, SPTVisit visit, ArrayList groups) {
        // Home is tried first; Work is tried only when no Home group matched.
        if (!tryAssignPlace(context, visit, SPTVisit.SPTVisitFilter.Home, groups)) {
            tryAssignPlace(context, visit, SPTVisit.SPTVisitFilter.Work, groups);
        }
    }

    public static boolean loadSavedPlace(Context context, SPTVisit.SPTVisitFilter filter, GeoPoint currentHome, GeoPoint currentWork, ArrayList groups) {
        LogManager.Level debugLevel = LogManager.Level.DEBUG;
        LogManager.h("FilterUtils", "********** Load saved " + getFilterName(filter) + " place **************", debugLevel);
        // Returns false straight away when no group passes filterPlaces.
        a_2 nearestPlace = findNearestPlace(context, filter, groups);
        if (nearestPlace == null) {
            LogManager.h("FilterUtils", "- filtered group for filter is NULL -> return", debugLevel);
            return false;
        } else {
            GeoPoint currentPlace;
            switch(filter) {
                case Work:
                    currentPlace = currentWork;
                    break;
                case Home:
                    currentPlace = currentHome;
                    break;
                default:
                    currentPlace = null;
                    break;
            }

            GeoPoint newPlace = new GeoPoint();
            newPlace.setLatitude(nearestPlace.g());
            newPlace.setLongitude(nearestPlace.h());
            int minDistance = ConfigManager.Companion.getInstance(context).getFilterConfig().getPlaceRadius();
            float placeDistance;
            if (currentPlace == null) {
                // With no previous place the distance is logged as 0; it is used only in the log
                // line below.
                placeDistance = 0.0F;
            } else {
                placeDistance = newPlace.distanceTo(currentPlace);
            }

            LogManager.h("FilterUtils", "    - Old place != NULL : " + (currentPlace != null), debugLevel);
            LogManager.h("FilterUtils", "    - Distance          : " + placeDistance + "m (" + minDistance + "m)", debugLevel);
            GeoPoint place;
            boolean changed;
            if (currentPlace == null) {
                LogManager.h("FilterUtils", "        - No former place, take new", debugLevel);
                place = newPlace;
                changed = false;
            } else if (newPlace.distanceTo(currentPlace) <= minDistance) {
                LogManager.h("FilterUtils", "        - New place in range of previous, keep same and update coord", debugLevel);
                // The stored point object is moved to the new coordinates in place, so callers
                // holding it see the change.
                place = currentPlace;
                changed = true;
                currentPlace.setLatitude(newPlace.getLatitude());
                currentPlace.setLongitude(newPlace.getLongitude());
            } else {
                LogManager.h("FilterUtils", "        - New filtered place, replace old one", debugLevel);
                place = newPlace;
                changed = false;
            }

            // Only the in-range branch saves. The "no former place" and "replace" branches return
            // a point that is not persisted here.
            switch(filter) {
                case Work:
                    if (changed) {
                        VisitPreferences.saveWorkPlace(context, place);
                    }
                    break;
                case Home:
                    if (changed) {
                        VisitPreferences.saveHomePlace(context, place);
                    }
            }

            LogManager.h("FilterUtils", "    - Place iris != NULL : " + (place.getJson() != null), debugLevel);
            // Returns true only when the resulting place has no JSON, so the caller can request a
            // geocode.
            if (place.getJson() == null) {
                LogManager.h("FilterUtils", "        - Place has no iris, need geocode", debugLevel);
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean tryAssignPlace(Context context, SPTVisit visit, SPTVisit.SPTVisitFilter filter, ArrayList groups) {
        ArrayList filteredGroups = filterPlaces(context, filter, groups);
        // Sorted by ascending e(), so i below is the group's position in that order.
        Collections.sort(filteredGroups, new VisitUtils.PlaceOrderComparator());
        int i = 0;
        Iterator iterator = filteredGroups.iterator();

        while(iterator.hasNext()) {
            a_2 group = (a_2)iterator.next();
            // The radius is re-read from config on every iteration; the first group strictly
            // inside it wins.
            if (group.d(visit) < ConfigManager.Companion.getInstance(context).getFilterConfig().getPlaceRadius()) {
                visit.n(getFilterName(filter));
                visit.c(i);
                visit.b(group.g());
                visit.j(group.h());
                return true;
            }

            ++i;
        }

        return false;
    }

    public static a_2 findNearestPlace(Context context, SPTVisit.SPTVisitFilter filter, ArrayList groups) {
        ArrayList filteredGroups = filterPlaces(context, filter, groups);
        // Index 0 after the ascending sort on e(), which is the group with the lowest e(), not the
        // one closest to a point.
        Collections.sort(filteredGroups, new VisitUtils.PlaceOrderComparator());
        return filteredGroups.size() > 0 ? (a_2)filteredGroups.get(0) : null;
    }

    public static class PlaceOrderComparator implements Comparator {
        public int compareCounts(a_2 group1, a_2 group2) {
            // The comparison is the difference of the two e() values.
            return group1.e() - group2.e();
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareCounts((a_2)first, (a_2)second);
        }
    }
}
