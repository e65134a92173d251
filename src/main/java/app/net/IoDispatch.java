package app.net;

/**
 * Singleton IpFamilyPreference subtype whose constructor passes null upward.
 */
public final class IoDispatch extends IpFamilyPreference {
    public static final IoDispatch INSTANCE;

    static {
        INSTANCE = new IoDispatch();
    }

    public IoDispatch() {
        super(null);
    }
}
