/*
 * The raw Comparator casts both arguments to CacheEntry, so sorting any other element type throws
 * ClassCastException.
 */
package app.location;

import cache.CacheEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Compares by entry timestamp, oldest first
public final class ByTimeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((CacheEntry) o1).timestamp, ((CacheEntry) o2).timestamp);
    }
}
