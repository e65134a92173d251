/*
 * ConfigBase subtype with no state, built by passing null to the ConfigBase constructor.
 */
package app.sentinel;

import app.config2.ConfigBase;

public final class Placeholder extends ConfigBase {
    public Placeholder() {
        super(null);
    }
}
