/*
 * Declares an abstract base combining the timed and lifecycle contracts, adding no members.
 */
package app.events

import app.schedule.Lifecycle
import app.timer.Timed

abstract class EventHandlerBase : Timed, Lifecycle
