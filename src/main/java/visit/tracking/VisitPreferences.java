package visit.tracking;

import android.content.Context;

import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.a_2;
import com.lorveria.helper.b_2;

import location.tracking.GeoPoint;

import java.util.ArrayList;

/**
 * The key strings identify stored data; changing one loses what was saved under it.
 */
public abstract class VisitPreferences {
    public static SPTVisit getLastSentVisit(Context context) {
        // Returns whatever was last stored under "SptLastSentVisit"; nothing in this class writes
        // that key.
        return (SPTVisit)b_2.a(context, "SptLastSentVisit", SPTVisit.class);
    }

    public static void saveVisitGroups(Context context, ArrayList groups) {
        b_2.m(context, "SPT_VISIT_GROUP_LIST", groups);
    }

    /**
     * Home and Work use separate keys; loadHomePlace and loadWorkPlace must read the same strings.
     */
    public static void saveHomePlace(Context context, GeoPoint place) {
        b_2.m(context, "SPTVisitManagerHome0Place", place);
    }

    public static boolean isHomeOrWorkVisit(Context context, SPTVisit visit) {
        return visit.h(context, SPTVisit.SPTVisitFilter.Home) || visit.h(context, SPTVisit.SPTVisitFilter.Work);
    }

    public static ArrayList loadVisitGroups(Context context) {
        // Read back as an a_2 array type under the same key saveVisitGroups writes.
        return b_2.b("SPT_VISIT_GROUP_LIST", a_2[].class, context);
    }

    public static void saveWorkPlace(Context context, GeoPoint place) {
        b_2.m(context, "SPTVisitManagerWork0Place", place);
    }

    public static GeoPoint loadHomePlace(Context context) {
        return (GeoPoint)b_2.a(context, "SPTVisitManagerHome0Place", GeoPoint.class);
    }

    public static GeoPoint loadWorkPlace(Context context) {
        return (GeoPoint)b_2.a(context, "SPTVisitManagerWork0Place", GeoPoint.class);
    }
}
