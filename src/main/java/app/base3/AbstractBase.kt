/*
 * Declares an empty internal abstract class with no members.
 */
package app.base3

internal abstract class AbstractBase
