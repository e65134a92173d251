/*
 * Singleton DispatchScope subclass whose constructor passes null to its superclass.
 */
package dispatch;

public final class IoScope extends DispatchScope {
    public static final IoScope INSTANCE = new IoScope();

    public IoScope() {
        super(null);
    }
}
