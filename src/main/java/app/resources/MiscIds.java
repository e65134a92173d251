package app.resources;

/** resource id constant */
public abstract class MiscIds {
	
	/**
	 * Compile-time constant; code using it keeps the old value until rebuilt.
	 */
	public static final int miscOne = 2131689491;
	
}
