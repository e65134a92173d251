/*
 * Four consecutive drawable resource id constants; as static final ints they are inlined into
 * callers.
 */
package app.resources;

/** resource id constants */
public abstract class DrawableIds {
	
	public static final int drawableOne = 2130837534;
	
	public static final int drawableTwo = 2130837535;
	
	public static final int drawableThree = 2130837536;
	
	public static final int drawableFour = 2130837537;
	
}
