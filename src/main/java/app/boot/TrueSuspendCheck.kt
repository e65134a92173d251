/*
 * A SuspendCheck whose check always returns true without suspending.
 */
package app.boot

import app.checks.SuspendCheck

class TrueSuspendCheck : SuspendCheck {
    override suspend fun check(): Boolean = true
}
