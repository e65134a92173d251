/*
 * Declares a final AppBase subclass that adds no members or behavior.
 */
package app.core;

import base.AppBase;

public final class CoreHolder extends AppBase {}
