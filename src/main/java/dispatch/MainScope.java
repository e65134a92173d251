/*
 * Singleton DispatchScope subclass whose constructor passes null to its superclass.
 */
package dispatch;

public final class MainScope extends DispatchScope {
    public static final MainScope INSTANCE = new MainScope();

    public MainScope() {
        super(null);
    }
}
