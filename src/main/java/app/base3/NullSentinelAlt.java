/*
 * Shared AbstractBase subclass built with null; instance holds one ready copy.
 */
package app.base3;

public final class NullSentinelAlt extends AbstractBase {

	public NullSentinelAlt() {
		super(null);
	}

	public static final NullSentinelAlt instance = new NullSentinelAlt();
}
