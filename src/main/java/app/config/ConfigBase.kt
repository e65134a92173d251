/*
 * Declares an empty abstract base class with no members for subclasses.
 */
package app.config

abstract class ConfigBase
