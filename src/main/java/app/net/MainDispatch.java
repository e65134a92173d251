package app.net;

/**
 * Single shared IpFamilyPreference instance, constructed with null.
 */
public final class MainDispatch extends IpFamilyPreference {
    public static final MainDispatch INSTANCE;

    static {
        INSTANCE = new MainDispatch();
    }

    public MainDispatch() {
        super(null);
    }
}
