/*
 * Singleton Mode whose getCode returns 2, built by passing null to the Mode constructor.
 */
package app.result;

public final class ModeDouble extends Mode {
    public static final ModeDouble INSTANCE = new ModeDouble();

    @Override
    public final int getCode() {
        return 2;
    }

    public ModeDouble() {
        super(null);
    }
}
