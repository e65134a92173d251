/*
 * Singleton Mode whose getCode returns 1, built by passing null to the Mode constructor.
 */
package app.result;

public final class ModeSingle extends Mode {
    public static final ModeSingle INSTANCE = new ModeSingle();

    @Override
    public final int getCode() {
        return 1;
    }

    public ModeSingle() {
        super(null);
    }
}
