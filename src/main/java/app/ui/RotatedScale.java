/*
 * Scale drawn inside a RotatedLevel: its model is read from that level on each call, and its
 * offset is the level's roll negated instead of pitch.
 */
package app.ui;

import android.content.Context;

import app.angle.AngleUnit;

public final class RotatedScale extends VerticalScale {
    public final RotatedLevel level;

    public RotatedScale(Context context, RotatedLevel rotatedLevel) {
        super(context);
        this.level = rotatedLevel;
    }

    @Override
    public AngleUnit getModel() {
        return this.level.getModel();
    }

    @Override
    public float getOffset() {
        // Negating flips which way the pointer moves for a given roll.
        return -this.level.getOrientation().getRoll();
    }

    @Override
    public void setModel(AngleUnit angleUnit) {
        // the model always comes from the enclosing level
    }
}
