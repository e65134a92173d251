/*
 * Singleton Mode whose getCode returns 3, built by passing null to the Mode constructor.
 */
package app.result;

public final class ModeTriple extends Mode {
    public static final ModeTriple INSTANCE = new ModeTriple();

    @Override
    public final int getCode() {
        return 3;
    }

    public ModeTriple() {
        super(null);
    }
}
