/*
 * Declares an abstract base class with no members or constructor parameters.
 */
package app.base4

abstract class DefaultCtorBase
