/*
 * Final subclass of AppBase that adds no members of its own.
 */
package app.base5;

import app.base.AppBase;

public final class AppEntry extends AppBase {
}
