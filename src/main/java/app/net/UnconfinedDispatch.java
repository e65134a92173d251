package app.net;

/**
 * Exposes one IpFamilyPreference instance, created with a null constructor argument.
 */
public final class UnconfinedDispatch extends IpFamilyPreference {
    public static final UnconfinedDispatch INSTANCE;

    static {
        INSTANCE = new UnconfinedDispatch();
    }

    public UnconfinedDispatch() {
        super(null);
    }
}
