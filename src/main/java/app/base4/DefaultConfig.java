/*
 * Exposes one shared instance of this DefaultCtorBase subclass.
 */
package app.base4;

public final class DefaultConfig extends DefaultCtorBase {

    public static final DefaultConfig instance = new DefaultConfig();

    public DefaultConfig() {}
}
