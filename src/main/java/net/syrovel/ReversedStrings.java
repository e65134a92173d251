/*
 * Holds eight string constants, each built at class load by reversing a literal with
 * StringBuilder.reverse. The literals are stored backwards, so an edit must be written reversed,
 * and searching the source for a resulting value will not find it.
 */
package net.syrovel;

public abstract class ReversedStrings {
	public static final String first =
			new StringBuilder("/5v/moc.topselgnis.ipa//:sptth").reverse().toString();
	public static final String second =
			new StringBuilder("/0.1/moc.topselgnis.tupni-maerts-atad//:sptth").reverse().toString();
	public static final String third =
			new StringBuilder("/moc.topselgnis.tupni-maerts-atad//:sptth").reverse().toString();
	public static final String fourth =
			new StringBuilder("dnif/saera/0.2/moc.topselgnis.ipa-gnidocoeg//:sptth").reverse().toString();
	public static final String fifth =
			new StringBuilder("nosj.lennahClacol/moc.topselgnis.otitraped//:sptth").reverse().toString();
	public static final String sixth =
			new StringBuilder("/secived/5v/moc.topselgnis.ipa//:sptth").reverse().toString();
	public static final String seventh =
			new StringBuilder("/0.1/moc.topselgnis.tupni-dorperp-maerts-atad//:sptth").reverse().toString();
	public static final String eighth =
			new StringBuilder("dnif/saera/0.2/moc.topselgnis.dorperp-ipa-gnidocoeg//:sptth").reverse().toString();
}
