/*
 * Handles touches on text whose links are TouchableSpan. A down press presses and selects the span
 * under the finger, moving off it releases the span, and lifting on that same span clicks it.
 * pressedSpan carries the pressed span from one event to the next. release clears the span's flag
 * and the selection, and every event ends with invalidate so that updateDrawState repaints the
 * span's colour.
 */
package links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Marks the TouchableSpan under the finger as pressed, and clicks it when the finger lifts on it.
 */
class LinkTouchMovementMethod : LinkMovementMethod() {
    private var pressedSpan: TouchableSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = spanAt(widget, buffer, event)?.also {
                    it.pressed = true
                    // Selecting the span's range keeps it highlighted while the finger is down.
                    Selection.setSelection(buffer, buffer.getSpanStart(it), buffer.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val span = spanAt(widget, buffer, event)
                // Moving onto another span or onto plain text only releases the span; the new span
                // is not pressed.
                if (span != pressedSpan) release(buffer)
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan
                // The click fires only if the finger lifts on the span pressed at down. A drag
                // from one link to another therefore clicks nothing.
                if (span != null && span == spanAt(widget, buffer, event)) span.onClick(widget)
                release(buffer)
            }
            MotionEvent.ACTION_CANCEL -> release(buffer)
        }
        widget.invalidate()
        // Every event is consumed, including touches that land off any link.
        return true
    }

    private fun release(buffer: Spannable) {
        pressedSpan?.pressed = false
        pressedSpan = null
        Selection.removeSelection(buffer)
    }

    private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): TouchableSpan? {
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return null
        // Finds the character offset nearest x on the line at y. getSpans(offset, offset) then
        // returns the spans that cover that offset.
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        return buffer.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }
}
