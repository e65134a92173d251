/*
 * Holds the text and styling of the background-location permission dialog. The no-argument primary
 * constructor gives the default configuration, flagged by isDefaultConfig, with locale-based
 * texts. The SPTEvtaZa constructor marks the config as custom and clears every styling field to an
 * empty string. It keeps the dialog's four texts, falling back to the default for each one left
 * empty.
 */
package app.evtaza

import com.lorveria.toolbox.SPTEvtaZa
import java.util.Locale

internal data class EvtaZaConfig(
    val isDefaultConfig: Boolean = true,
    val iconImage: String = "",
    val iconTintColor: String = "",
    val backgroundImage: String = "",
    val titleFont: String = "",
    val messageFont: String = "",
    val messageColor: String = "",
    val titleColor: String = "",
    val okButtonBackgroundColor: String = "",
    val okButtonTextColor: String = "",
    val okButtonFont: String = "",
    val cancelButtonFont: String = "",
    val cancelButtonBackgroundColor: String = "",
    val cancelButtonTextColor: String = "",
    val title: String = defaultTitle,
    val message: String = defaultMessage,
    val okButText: String = defaultOkText,
    val nokButText: String = defaultNokText
) {
    /**
     * Example: a dialog with title "Hi" and an empty message yields title "Hi" and the default
     * message.
     */
    constructor(dialog: SPTEvtaZa) : this(
        isDefaultConfig = false,
        iconImage = "",
        iconTintColor = "",
        backgroundImage = "",
        titleFont = "",
        messageFont = "",
        messageColor = "",
        titleColor = "",
        okButtonBackgroundColor = "",
        okButtonTextColor = "",
        okButtonFont = "",
        cancelButtonFont = "",
        cancelButtonBackgroundColor = "",
        cancelButtonTextColor = "",
        title = if ("" == dialog.title) defaultTitle else dialog.title,
        message = if ("" == dialog.message) defaultMessage else dialog.message,
        okButText = if ("" == dialog.okButText) defaultOkText else dialog.okButText,
        nokButText = if ("" == dialog.nokButText) defaultNokText else dialog.nokButText
    )

    /**
     * The defaults are fixed once, when the companion is first initialized, from the default
     * locale at that moment. French gives the French texts and every other language the English
     * ones, so a later locale change does not update them.
     */
    companion object {
        val defaultTitle: String = if(Locale.getDefault().language.equals(Locale.FRENCH.language)) "Permission Nécessaire" else "Permission Necessary"
        val defaultMessage: String = if(Locale.getDefault().language.equals(Locale.FRENCH.language)) "L'application a besoin d'accéder à la localisation en arrière plan pour utiliser cette fonctionnalité" else "The app needs the permission to the background location to use this feature"
        val defaultOkText: String = if(Locale.getDefault().language.equals(Locale.FRENCH.language)) "Accepter" else "Accept"
        val defaultNokText: String = if(Locale.getDefault().language.equals(Locale.FRENCH.language)) "Refuser" else "Refuse"
    }
}
