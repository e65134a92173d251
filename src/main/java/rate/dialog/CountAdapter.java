/*
 * A dialog fragment that asks for written feedback. The factory stores the cancelable and
 * finish_activity flags in the fragment's arguments, which Android keeps when it recreates the
 * fragment. onCreate applies cancelable and onCreateDialog reads finish_activity for the buttons.
 * Each button hands the fragment and that flag to RateDialogManager, which closes the dialog.
 */
package rate.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.brirorio.level.R;

/**
 * The feedback prompt after a low rating: send posts the text through RateDialogManager.onFeedback
 * and, as a rating does, stops further prompts; cancel asks again later.
 */
public final class CountAdapter extends DialogFragment {
    public static final Factory factory = new Factory();

    public static final class Factory {
        /**
         * finishActivity is not used here; the buttons pass it on to the manager's close calls.
         */
        public DialogFragment create(boolean cancelable, boolean finishActivity) {
            CountAdapter dialog = new CountAdapter();
            Bundle args = new Bundle();
            args.putBoolean("cancelable", cancelable);
            args.putBoolean("finish_activity", finishActivity);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the dialog is built. It decides whether the back key and touches outside
        // the dialog dismiss it.
        setCancelable(requireArguments().getBoolean("cancelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean finishActivity = requireArguments().getBoolean("finish_activity");
        // The manager is read once, when the dialog is built, and both button handlers use that
        // reference.
        RateDialogManager manager = RateDialogManager.instance;
        // With a null parent, the layout's root parameters are not applied, and the AlertDialog
        // hosts the view.
        View view = LayoutInflater.from(requireContext()).inflate(RateDialogLayoutIds.feedbackDialogLayout, null);
        EditText text = view.findViewById(R.id.rate_feedback_text);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_feedback_title)
                .setView(view)
                .setPositiveButton(R.string.rate_feedback_send, (dialog, which) -> {
                    // The text is read at click time, so empty input is sent as an empty string.
                    manager.onFeedback(requireActivity(), text.getText().toString());
                    manager.optOutAndClose(this, finishActivity);
                })
                .setNegativeButton(R.string.rate_feedback_cancel, (dialog, which) -> manager.closeRateDialog(this, finishActivity))
                .create();
    }
}
