/*
 * Turns a mapped result into a DefaultCtorBase state. An Adapter's value is cast to SyncSettings,
 * and its retries and priority build a Dimensions. A FailureResult's error builds an ErrorState.
 * Any other input throws NoWhenBranchMatchedException, so each new result subtype needs its own
 * branch here.
 */
package app.bundle.db;

import app.coroutine.SyncSettings;
import app.hooks.Adapter;
import app.hooks.FailureResult;
import kotlin.NoWhenBranchMatchedException;
import mapping.map;
import app.db.open.DefaultCtorBase;
import app.db.open.Dimensions;
import app.db.open.ErrorState;

/**
 * Maps a success or failure result to the matching state.
 */
public abstract class ActionMapper {
    public static final DefaultCtorBase toState(map entry) {
        final DefaultCtorBase result;

        if (entry instanceof Adapter) {
            final SyncSettings pending = (SyncSettings) ((Adapter) entry).value;

            result = new Dimensions(pending.retries, pending.priority);
        } else if (entry instanceof FailureResult) {
            result = new ErrorState(((FailureResult) entry).error);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
