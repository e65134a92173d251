/*
 * Sorts InetAddress values with IPv4 first. Comparing second's flag against first's reverses
 * false-before-true: for (v4, v6) it calls compareValues(false, true), which is negative.
 */
package app.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class Ipv4FirstComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((InetAddress)second) instanceof Inet4Address, ((InetAddress)first) instanceof Inet4Address);
    }
}
