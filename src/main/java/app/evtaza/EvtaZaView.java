/*
 * Shows an AlertDialog whose title, message and button labels come from an EvtaZaConfig, and
 * reports the user's choice to an optional listener. The positive button reports true. The
 * negative button and cancelling the dialog both report false.
 */
package app.evtaza;

import android.app.Activity;
import android.app.AlertDialog;

import com.lorveria.toolbox.SPTEvtaZa;

public final class EvtaZaView {

    public final SPTEvtaZa.ChoiceListener callback;
    public final EvtaZaConfig config;

    public EvtaZaView(EvtaZaConfig config, SPTEvtaZa.ChoiceListener callback) {
        this.callback = callback;
        // A null config is replaced by one built from defaults, so show never reads from a null
        // config.
        this.config = config == null
                ? new EvtaZaConfig(true, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262142, null)
                : config;
    }

    public final void show(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(this.config.getMessage());
        builder.setTitle(this.config.getTitle());

        builder.setPositiveButton(this.config.getPositiveButtonText(), (dialog, which) -> {

            // The listener may be null, so each handler checks before reporting.
            SPTEvtaZa.ChoiceListener cb = callback;

            if (cb != null) {
                cb.onChoice(true);
            }

        });

        builder.setNegativeButton(this.config.getNegativeButtonText(), (dialog, which) -> {

            SPTEvtaZa.ChoiceListener cb = callback;

            if (cb != null) {
                cb.onChoice(false);
            }

        });

        // The dialog returned here is discarded; Builder.show creates a fresh one that includes
        // the cancel listener set afterwards.
        builder.create();

        // Back press or an outside touch cancels the dialog and is reported as a refusal, the same
        // as the negative button.
        builder.setOnCancelListener(dialog -> {

            SPTEvtaZa.ChoiceListener cb = callback;

            if (cb != null) {
                cb.onChoice(false);
            }

        });

        builder.show();

    }

}
