/*
 * The rate prompt, built the same way as the feedback dialog. Factory flags go into the arguments,
 * cancelable is applied in onCreate, and every button delegates to RateDialogManager.
 * RateDialogConfig decides, when OK is clicked, whether low ratings lead to feedback, and, when
 * the dialog is built, whether the never button exists.
 */
package rate.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.brirorio.level.R;

/**
 * The rate prompt: a high rating (or none) opens the store page, a low one asks for feedback;
 * later and never go to RateDialogManager.
 */
public final class DeviceInfo extends DialogFragment {
    public static final Factory factory = new Factory();

    public static final class Factory {
        public DialogFragment create(boolean cancelable, boolean finishActivity) {
            DeviceInfo dialog = new DeviceInfo();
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
        setCancelable(requireArguments().getBoolean("cancelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean finishActivity = requireArguments().getBoolean("finish_activity");
        RateDialogManager manager = RateDialogManager.instance;
        View view = LayoutInflater.from(requireContext()).inflate(RateDialogLayoutIds.rateDialogLayout, null);
        // The rating bar is found by the id in RateDialogViewIds, so the inflated layout must
        // contain it.
        RatingBar ratingBar = view.findViewById(RateDialogViewIds.dialogViewId);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(RateDialogStringIds.titleStringId)
                .setMessage(RateDialogStringIds.messageStringId)
                .setView(view)
                .setPositiveButton(R.string.rate_dialog_ok, (dialog, which) -> {
                    // The cast truncates half stars, so 3.5 becomes 3.
                    int rating = (int) ratingBar.getRating();
                    // Ratings from 1 to 3 open feedback only if it is enabled. A rating of 0, 4 or
                    // 5, or any rating when feedback is off, goes to rateAndClose. For example, 2
                    // stars with feedback disabled leads to rateAndClose(this, 2, finishActivity).
                    if (rating > 0 && rating < 4 && RateDialogConfig.instance.isFeedbackEnabled()) {
                        // The dialog's current cancelable state is passed on, so the feedback
                        // dialog dismisses the same way.
                        manager.showFeedbackDialog(requireActivity(), isCancelable(), finishActivity);
                    } else {
                        manager.rateAndClose(this, rating, finishActivity);
                    }
                })
                .setNeutralButton(R.string.rate_dialog_later, (dialog, which) -> manager.closeRateDialog(this, finishActivity));
        // Without opt-out, the dialog shows only the OK and later buttons.
        if (RateDialogConfig.instance.isOptOutEnabled()) {
            builder.setNegativeButton(R.string.rate_dialog_never, (dialog, which) -> manager.optOutAndClose(this, finishActivity));
        }
        return builder.create();
    }
}
