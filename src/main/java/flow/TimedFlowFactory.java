/*
 * Builds an f_2 by passing h_2.o a ChannelStore that holds the block and the initial delay.
 */
package flow;

import kotlin.jvm.functions.Function1;

import pj.f_2;
import pj.h_2;

public abstract class TimedFlowFactory {

    public static f_2 createFlow(long initialDelayMs, Function1 block) {
        return h_2.o(new ChannelStore(block, initialDelayMs, null));
    }
}
