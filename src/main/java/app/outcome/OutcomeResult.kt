/*
 * Sealed base whose subclasses, such as SuccessResult and FailureResult, must share its package
 * and module.
 */
package app.outcome

sealed class OutcomeResult
