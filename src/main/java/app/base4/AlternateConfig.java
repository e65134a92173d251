/*
 * Exposes one shared instance of this DefaultCtorBase subclass.
 */
package app.base4;

public final class AlternateConfig extends DefaultCtorBase {

    public static final AlternateConfig instance = new AlternateConfig();

    public AlternateConfig() {}
}
