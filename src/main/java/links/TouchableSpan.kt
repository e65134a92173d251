package links

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import fr.brirorio.level.R

/**
 * A link without underline, in the accent colour while pressed and the text colour on the primary
 * colour otherwise.
 */
abstract class TouchableSpan(context: Context) : ClickableSpan() {
    private val normalColor = ContextCompat.getColor(context, R.color.colorOnPrimary)
    private val pressedColor = ContextCompat.getColor(context, R.color.colorAccent)
    var pressed = false

    abstract override fun onClick(widget: View)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = false
    }
}
