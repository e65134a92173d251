/*
 * Memoizes KeyValueLookup.getString results per key in a CacheHolder's cache, locking on the
 * holder so the lookup and the insert happen together.
 */
package app.intern;

import app.cache.CacheHolder;

import app.sync12.KeyValueLookup;

public abstract class StringInterner {

    public static final String intern(String key, CacheHolder cacheHolder) {
        String value;
        synchronized (cacheHolder) {
            value = (String) cacheHolder.cache.get(key);
            // A null from the cache counts as a miss, so a key whose lookup gives null is looked
            // up again on every call.
            if (value == null) {
                value = KeyValueLookup.getString(key);
                cacheHolder.cache.put(key, value);
            }
        }
        return value;
    }

}
