/*
 * Defers producing two key strings and two holder objects until first use, each through a kotlin
 * Lazy built in the constructor; the holders receive this instance.
 */
package app.sync12;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PrefsKeyHolder {
    public final SharedPreferences prefs;
    public final Lazy accountKey;
    public final Lazy accountKeyHolder;
    public final Lazy sessionKey;
    public final Lazy sessionKeyHolder;

    public PrefsKeyHolder(SharedPreferences prefs) {
        this.prefs = prefs;
        this.accountKey = LazyKt.lazy(TabletTagLambda.instance);
        this.accountKeyHolder = LazyKt.lazy(new PairKeyLambda(this));
        this.sessionKey = LazyKt.lazy(SensitiveTagLambda.instance);
        this.sessionKeyHolder = LazyKt.lazy(new DoubleKeyLambda(this));
    }

    public final String getSessionKey() {
        // The first call runs the initializer; kotlin's default lazy is synchronized, so it runs
        // once even across threads.
        return (String) this.sessionKey.getValue();
    }

    public final String getAccountKey() {
        return (String) this.accountKey.getValue();
    }
}
