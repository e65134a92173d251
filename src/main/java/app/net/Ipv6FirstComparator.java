/*
 * Sorts InetAddress values with IPv6 first. Comparing second's flag against first's reverses the
 * boolean order: for (v6, v4) it calls compareValues(false, true), which is negative.
 */
package app.net;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class Ipv6FirstComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((InetAddress)second) instanceof Inet6Address, ((InetAddress)first) instanceof Inet6Address);
    }
}
