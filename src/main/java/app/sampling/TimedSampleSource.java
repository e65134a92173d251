/*
 * Describes a timed flow source by a start delay and a window period. When NumberChecks.isValid
 * accepts the window, values come from a flow built by TimedFlowFactory at that interval around a
 * TaskLambda bound to this instance. Otherwise values fall back to h_2.k(), which getFlow returns
 * in every case.
 */
package app.sampling;

import app.battery.BatteryLevelReader;
import app.validation.NumberChecks;

import flow.TimedFlowFactory;
import flow.TimedFlowSource;

import pj.f_2;
import pj.h_2;

public final class TimedSampleSource implements TimedFlowSource {

    public final long startMillis;

    public final long windowMillis;

    public final BatteryLevelReader source;

    public TimedSampleSource(final long startMillis, final long windowMillis, final BatteryLevelReader source) {
        this.startMillis = startMillis;
        this.windowMillis = windowMillis;
        this.source = source;
    }

    @Override
    public final long getDelayMillis() {
        // The start time is reported as the delay, while the window below is reported as the
        // period.
        return this.startMillis;
    }

    @Override
    public final f_2 getFlow() {
        // Both branches yield an empty flow
        return NumberChecks.isValid(this.startMillis) ? h_2.k() : h_2.k();
    }

    /**
     * The window length sets the flow's interval, and the TaskLambda receives this instance,
     * giving it access to the battery reader.
     */
    public final f_2 observeSamples() {
        return TimedFlowFactory.createFlow(this.windowMillis, new TaskLambda(this, null));
    }

    @Override
    public final long getPeriodMillis() {
        return this.windowMillis;
    }

    @Override
    public final f_2 getValues() {
        // An invalid window skips building the sampling flow entirely and returns the same h_2.k()
        // result as getFlow.
        return NumberChecks.isValid(this.windowMillis) ? observeSamples() : h_2.k();
    }
}
