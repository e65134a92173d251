/*
 * Contract exposing a delay, a period in milliseconds and two f_2 values.
 */
package flow;

import pj.f_2;

public interface TimedFlowSource {
    long getDelayMillis();

    f_2 getValues();

    f_2 getFlow();

    long getPeriodMillis();
}
