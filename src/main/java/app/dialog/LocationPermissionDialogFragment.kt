/*
 * Shows a non-cancelable dialog that asks for coarse and fine location access and counts in
 * default shared preferences how often the user accepted. The positive button bumps that counter
 * and either starts the system permission request or simply closes if access is already held. Once
 * the stored counter reaches two, a neutral button opens this app's settings page, or explains how
 * to get there when no settings screen resolves. Links inside the message become clickable once
 * the dialog is shown.
 */
package app.dialog

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import fr.brirorio.level.LevelApplication
import app.runtime.PermissionChecks

/**
 * Asks the user for location permission; after two earlier requests it also offers
 * a shortcut to the application settings.
 */
class LocationPermissionDialogFragment : DialogFragment() {

    companion object {

        /**
         * Does nothing while the activity is finishing, and the tag lookup keeps a second copy
         * from being added while one is already attached.
         */
        fun show(activity: FragmentActivity) {
            if (!activity.isFinishing) {
                val tag = "LocationPermissionDialogFragment"
                when (activity.supportFragmentManager.findFragmentByTag(tag)) {
                    null -> LocationPermissionDialogFragment().show(activity.supportFragmentManager, tag)
                }
            }
        }

    }

    override fun onCreateDialog(
        @Suppress("UNUSED_PARAMETER") savedInstanceState: Bundle?
    ): Dialog {
        // request permissions
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(
            fr.brirorio.level.R.string.permission_ask_title
        )
        builder.setMessage(
            fr.brirorio.level.R.string.permission_ask_msg
        )
        builder.setPositiveButton(
            fr.brirorio.level.R.string.permission_ask_ok
        ) { di, _ ->
            di.dismiss()
            // Each tap on the positive button raises the stored count by one; apply writes
            // asynchronously, and the dialog reads this count when it is next built.
            val prefs = PreferenceManager.getDefaultSharedPreferences(builder.context)
            val count = prefs.getInt("count", 0)
            prefs.edit().putInt("count", count + 1).apply()
            // When either permission is already granted no request is made; request code 1
            // identifies the result in the activity's callback.
            if (!PermissionChecks.isCoarseOrFineLocationGranted(requireContext())) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
                    ),
                    1
                )
            } else {
                dismiss()
            }
        }
        // Declining closes the dialog without touching the counter, so only accepted prompts move
        // the user toward the settings shortcut.
        builder.setNegativeButton(
            fr.brirorio.level.R.string.permission_ask_ko
        ) { _, _ -> dismiss() }
        builder.setCancelable(false)
        val prefs = PreferenceManager.getDefaultSharedPreferences(builder.context)
        // The count is read when the dialog is built: after the positive button was tapped twice,
        // count is 2, so the third showing gains the settings button.
        if (prefs.getInt("count", 0) >= 2) {
            // redirect to app settings
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The package URI points the settings screen at this application's own details page.
            intent.data = Uri.parse("package:" + builder.context.packageName)
            // These flags open settings in a new task that stays out of recents and the back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setNeutralButton(
                fr.brirorio.level.R.string.permission_ask_settings
            ) { di, _ ->
                val pm = builder.context.packageManager
                val activities =
                    pm.queryIntentActivities(intent, 0)
                // An empty list means no activity can handle the intent, so a fallback dialog with
                // written instructions is shown instead of launching it.
                if (activities.isEmpty()) {
                    // The resource text is turned into HTML so its markup survives String.format,
                    // which substitutes the app name, and is then parsed back into styled text.
                    val systemMsg = Html.fromHtml(
                        String.format(
                            Html.toHtml(
                                SpannedString(
                                    requireContext().getText(
                                        fr.brirorio.level.R.string.permission_system_msg
                                    )
                                )
                            ), builder.context.getString(
                                fr.brirorio.level.R.string.app_name
                            )
                        )
                    )
                    AlertDialog.Builder(builder.context).setTitle(
                        fr.brirorio.level.R.string.permission_system_title
                    )
                        .setMessage(LevelApplication.formatMessage(systemMsg))
                        .setPositiveButton(
                            fr.brirorio.level.R.string.permission_system_ok
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    try {
                        // Launched through the activity with request code 3; any exception from
                        // the launch is dropped without feedback.
                        requireActivity().startActivityForResult(
                            intent, 3
                        )
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                // The permission dialog closes in both branches after the settings button is
                // handled.
                dismiss()
            }
        }
        builder.setCancelable(false)

        // Linkify message content
        val dialog = builder.create()
        // The message view only exists once the dialog is shown, so link handling is attached here
        // rather than at build time.
        dialog.setOnShowListener { _ ->
            val msg = dialog.findViewById<TextView>(android.R.id.message)
            msg?.movementMethod = LinkMovementMethod.getInstance()
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks dismissal by back press or an outside touch at the fragment level as well.
        isCancelable = false
    }

}
