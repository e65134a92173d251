/*
 * An abstract base class that holds an integer tag, exposed as a JVM field.
 */
package app.levels

abstract class TaggedBase(@JvmField val tag: Int)
