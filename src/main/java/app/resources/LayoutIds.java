/*
 * Two layout resource id constants, inlined wherever they are used.
 */
package app.resources;

/** resource id constants */
public abstract class LayoutIds {
	
	public static final int layoutOne = 2131361832;
	
	public static final int layoutTwo = 2131361844;
	
}
