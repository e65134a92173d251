package app.net;

/**
 * Exposes a single IpFamilyPreference instance, created once with a null argument.
 */
public final class DefaultDispatch extends IpFamilyPreference {
    public static final DefaultDispatch INSTANCE;

    static {
        INSTANCE = new DefaultDispatch();
    }

    public DefaultDispatch() {
        super(null);
    }
}
