/*
 * Wraps a single Function1 in a final field.
 */
package app.outcome;

import kotlin.jvm.functions.Function1;

public final class ActionHolder {
    public final Function1 action;
    public ActionHolder(Function1 action) {
        this.action = action;
    }

}
