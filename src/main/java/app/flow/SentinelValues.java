/*
 * Three named h0_2 marker constants, each labeled by its own string.
 */
package app.flow;

import rj.h0_2;

public abstract class SentinelValues {

    public static final h0_2 NULL = new h0_2("NULL");
    public static final h0_2 UNINITIALIZED = new h0_2("UNINITIALIZED");
    public static final h0_2 DONE = new h0_2("DONE");
}
