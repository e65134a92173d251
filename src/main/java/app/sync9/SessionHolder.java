/*
 * Wraps the Notifier that RequestHandler.handle sends through, fixed at construction.
 */
package app.sync9;

import app.delivery.Notifier;

public final class SessionHolder {
    public final Notifier session;

    public SessionHolder(Notifier notifier) {
        super();
        this.session = notifier;
    }
}
