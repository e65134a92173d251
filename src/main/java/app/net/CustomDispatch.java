/*
 * Holds one shared IpFamilyPreference instance, built with a null argument.
 */
package app.net;

public final class CustomDispatch extends IpFamilyPreference {
    public static final CustomDispatch INSTANCE;

    static {
        INSTANCE = new CustomDispatch();
    }

    public CustomDispatch() {
        super(null);
    }
}
