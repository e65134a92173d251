package render

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.SurfaceHolder
import app.angle.AngleUnit
import app.ui.CompassDial
import app.ui.RotatedLevel
import app.ui.VerticalScale
import orientation.ServiceLocator

/**
 * Lays out and draws the level's parts on the SurfaceView: the pitch scale along the top, the
 * roll scale down the left side and the dial in the rest. Each change is drawn at once, unless
 * drawing is stopped.
 */
class BubbleRenderer(context: Context, private val holder: SurfaceHolder) {
    private val dial = CompassDial(context)
    private val pitchScale = VerticalScale(context)
    private val rollLevel = RotatedLevel(context)
    private val parts = listOf(pitchScale, rollLevel, dial)
    private var stopped = false

    fun update(orientation: ServiceLocator) {
        parts.forEach { it.orientation = orientation }
        draw()
    }

    /** North's azimuth in degrees; null hides the north arrow. */
    fun rotate(northAngle: Float?) {
        dial.northAngle = northAngle
        draw()
    }

    fun resize(width: Int, height: Int) {
        val band = pitchScale.totalHeight
        pitchScale.setBounds(band, 0, width, band)
        rollLevel.setBounds(0, band, band, height)
        dial.setBounds(band, band, width, height)
        draw()
    }

    fun stop(stop: Boolean) {
        stopped = stop
        draw()
    }

    fun setUnit(unit: AngleUnit) {
        parts.forEach { it.model = unit }
        draw()
    }

    private fun draw() {
        if (stopped || dial.bounds.isEmpty) return
        val canvas = holder.lockCanvas() ?: return
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            parts.forEach { it.draw(canvas) }
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }
}
