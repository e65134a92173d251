/*
 * Declares a final AppBase subtype that adds no members of its own.
 */
package app.coroutine;

import app.base.AppBase;

public final class EmptyContext extends AppBase {
}
