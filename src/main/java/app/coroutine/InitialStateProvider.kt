/*
 * Each call returns a new DeleteByIdStatements built with ErrorHandler.
 */
package app.coroutine

import app.errors.ErrorHandler

object InitialStateProvider : () -> Any {
    override fun invoke(): Any {
        return DeleteByIdStatements(ErrorHandler)
    }
}
