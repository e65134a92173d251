/*
 * Singleton Mode whose getCode returns 0, built by passing null to Mode.
 */
package app.result;

public final class ModeNone extends Mode {
    public static final ModeNone INSTANCE = new ModeNone();

    @Override
    public final int getCode() {
        return 0;
    }

    public ModeNone() {
        super(null);
    }
}
