/*
 * Exposes a duration plus a replaceable single-argument listener function.
 */
package app.timer;

import kotlin.jvm.functions.Function1;

public interface Timed {

    long getDuration();

    Function1 getListener();

    void setListener(Function1 function1);
}
