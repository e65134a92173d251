package app.sync9;

import app.base.AppBase;

/**
 * Abstract AppBase subtype; the request kinds extend it.
 */
public abstract class BaseRequest extends AppBase {
    public BaseRequest() {
        super();
    }
}
