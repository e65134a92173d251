/*
 * Singleton DispatchScope subclass whose constructor passes null to its superclass.
 */
package dispatch;

public final class DefaultScope extends DispatchScope {
    public static final DefaultScope INSTANCE = new DefaultScope();

    public DefaultScope() {
        super(null);
    }
}
