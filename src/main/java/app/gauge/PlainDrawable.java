/*
 * AngleDrawable subtype with no members of its own; it keeps the inherited degree and orientation
 * defaults.
 */
package app.gauge;

public abstract class PlainDrawable extends AngleDrawable {
}
