/*
 * Shows a wide translucent dialog from a custom layout offering either an upgrade purchase or
 * enabling ads through the consent form. Button handlers are wired in the show listener, which
 * also logs a shown event, and each button hands off to the hosting LevelActivity and then closes
 * the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import fr.brirorio.level.LevelActivity
import telemetry.AnalyticsLogger

class UpgradeDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateDialog; reading it before then throws.
     */
    lateinit var upgradeDialog: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            requireContext(), fr.brirorio.level.R.style.AppDialog_Translucent_Wide
        )
        val view = LayoutInflater.from(builder.context)
            .inflate(fr.brirorio.level.R.layout.dialog_consent_or_upgrade, null)
        builder.setView(view)
        upgradeDialog = builder.create()
        upgradeDialog.setOnShowListener { di ->
            AnalyticsLogger.get(requireContext()).logEvent("upgrade_dialog_shown")
            // Buttons are wired only while the fragment is attached, since the handlers call
            // requireActivity.
            if (isAdded && activity != null) {
                val shownDialog = di as AlertDialog

                shownDialog.findViewById<Button>(fr.brirorio.level.R.id.cou_upgrade_btn)
                        ?.setOnClickListener {
                            (requireActivity() as LevelActivity).openPurchaseFlow()
                            dismiss()
                        }

                shownDialog.findViewById<Button>(fr.brirorio.level.R.id.cou_enable_ads_btn)
                        ?.setOnClickListener {
                            (requireActivity() as LevelActivity).showConsentForm()
                            dismiss()
                        }

                builder.setCancelable(false)
            }
        }
        return upgradeDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog cannot be dismissed by back press or an outside touch, only through its
        // buttons.
        isCancelable = false
    }
}
