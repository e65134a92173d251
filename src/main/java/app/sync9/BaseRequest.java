package app.sync9;

import app.base.AppBase;

/**
 * Abstract AppBase subtype that passes null to the AppBase constructor.
 */
public abstract class BaseRequest extends AppBase {
    public BaseRequest() {
        super(null);
    }
}
