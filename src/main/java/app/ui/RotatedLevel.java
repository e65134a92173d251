/*
 * Draws a RotatedScale turned a quarter turn, giving the scale bounds with width and height
 * swapped; the scale reads its model and roll back from this level.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.gauge.PlainDrawable;

public final class RotatedLevel extends PlainDrawable {

    public final RotatedScale scale;

    public RotatedLevel(Context context) {
        scale = new RotatedScale(context, this);
    }

    public int getTotalHeight() {
        return scale.getTotalHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // the scale is drawn turned a quarter turn counter-clockwise
        canvas.rotate(-90.0f, 0.0f, 0.0f);
        // After the -90° turn, scale x runs up the screen; shifting by -bottom puts scale x = 0 on
        // the bottom edge, so the scale's width spans this drawable's height.
        canvas.translate(-(float) getBounds().bottom, 0.0f);
        scale.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.scale.setBounds(0, 0, rect.height(), rect.width());
    }

}
