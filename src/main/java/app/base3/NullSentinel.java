/*
 * Shared AbstractBase subclass built with null; instance holds one ready copy.
 */
package app.base3;

public final class NullSentinel extends AbstractBase {

	public NullSentinel() {
		super(null);
	}

	public static final NullSentinel instance = new NullSentinel();
}
