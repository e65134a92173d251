/*
 * Draws a horizontal angle scale with three rows: graduation ticks hanging from the top edge, a
 * triangular pointer below them shifted sideways in proportion to the current angle, and the angle
 * label along the bottom edge following the pointer. onBoundsChange builds the pointer path from
 * the bounds, so it must run before draw. getOffset supplies the angle (pitch here, overridable by
 * subclasses), and getTotalHeight reports the height the three rows need. All elements share one
 * paint whose style and width are reset for each element.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import fr.brirorio.level.R;

import kotlin.Unit;
import kotlin.internal.ProgressionUtilKt;
import kotlin.ranges.RangesKt;

import app.gauge.PlainDrawable;

import androidx.core.content.res.ResourcesCompat;

public class VerticalScale extends PlainDrawable {
    public final int color;
    public final Paint paint;
    public final float arrowSize;
    public final float arrowStroke;
    public final float bigGraduationLength;
    public final float bigGraduationStroke;
    public final float smallGraduationLength;
    public final float smallGraduationStroke;
    public final float padding;
    public final float angleLabelSize;
    /**
     * Pointer in bounds coordinates, centered horizontally; draw moves it with canvas.translate
     * instead of rebuilding it.
     */
    public final Path arrowPath;

    public VerticalScale(Context context) {
        this.color = ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, context.getTheme());
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.graduation_stroke_width));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        this.arrowSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_arrow_size);
        this.arrowStroke = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_arrow_stroke);
        this.bigGraduationLength = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_graduation_big_length);
        this.bigGraduationStroke = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_graduation_big_stroke_width);
        this.smallGraduationLength = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_graduation_small_length);
        this.smallGraduationStroke = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_graduation_small_stroke_width);
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_padding);
        this.angleLabelSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_vertical_angle_label);
        this.arrowPath = new Path();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.arrowPath.reset();
        // The apex sits just under the longest ticks plus padding; the base is arrowSize lower and
        // arrowSize * tan 30° to each side, an equilateral triangle pointing up at the ticks.
        this.arrowPath.moveTo(rect.exactCenterX(), rect.top + bigGraduationLength + padding);
        // 0.5235987755982988 is 30 degrees in radians
        this.arrowPath.lineTo(rect.exactCenterX() - ((float) (arrowSize * Math.tan(0.5235987755982988))), rect.top + bigGraduationLength + arrowSize + padding);
        this.arrowPath.lineTo(rect.exactCenterX() + ((float) (arrowSize * Math.tan(0.5235987755982988))), rect.top + bigGraduationLength + arrowSize + padding);
        this.arrowPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        float graduationLength;
        // The offset is clamped to plus or minus getRadians(), so the pointer and label never pass
        // the scale's ends.
        float angle = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(getOffset(), -((float) getModel().getRadians())), (float) getModel().getRadians());
        this.paint.setStyle(Paint.Style.STROKE);
        int firstGraduationAngle = -getModel().getMax();
        int lastGraduationAngle = getModel().getMax();
        int step = getModel().getPrecision();
        // A non-positive precision could not advance the tick loop, so it is rejected with
        // IllegalArgumentException first.
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
        // This is the last tick actually reached from -max in precision steps: max 10 and
        // precision 3 give -10, -7, ..., 8, so 10 itself gets no tick.
        int last = ProgressionUtilKt.getProgressionLastElement(firstGraduationAngle, lastGraduationAngle, step);
        if (firstGraduationAngle <= last) {
            while (true) {
                this.paint.setStrokeWidth(firstGraduationAngle % getModel().getStep() == 0 ? bigGraduationStroke : smallGraduationStroke);
                int graduationAngle = firstGraduationAngle;
                // The tick's radians map onto the half-width: a tick whose toRadians equals
                // getRadians() lands on the right edge, and zero lands at the center.
                double x = getBounds().exactCenterX() + (getModel().toRadians(graduationAngle) / ((float) getModel().getRadians()) * (getBounds().width() / 2.0f));
                float strokeWidth = bigGraduationStroke;
                // Zero and the ticks at whole multiples of max, that is plus and minus max, get
                // the thick stroke; all others get the thin one.
                if (graduationAngle != 0) {
                    strokeWidth = graduationAngle % getModel().getMax() == 0 ? bigGraduationStroke : smallGraduationStroke;
                }
                this.paint.setStrokeWidth(strokeWidth);
                float startX = (float) x;
                float stopX = (float) x;
                // Length follows its own rule: multiples of getStep() get the long tick, so long
                // ticks and thick ticks need not coincide.
                if (graduationAngle % getModel().getStep() == 0) {
                    graduationLength = bigGraduationLength;
                } else {
                    graduationLength = smallGraduationLength;
                }
                canvas.drawLine(startX, getBounds().top, stopX, getBounds().top + graduationLength, this.paint);
                // Stopping on equality with the precomputed last tick keeps the loop from stepping
                // past max or overflowing.
                if (graduationAngle == last) {
                    break;
                }
                firstGraduationAngle = graduationAngle + step;
            }
        }
        this.paint.setStrokeWidth(arrowStroke);
        // Within 0.05° of zero the pointer is drawn filled to mark level; otherwise only its
        // outline is drawn.
        if (Math.abs(Math.toDegrees((double) angle)) < 0.05d) {
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            this.paint.setStyle(Paint.Style.STROKE);
        }
        canvas.save();
        // Same shift as the ticks, angle / getRadians() of the half-width; width / 2 is integer
        // division here, so a 301-pixel width uses 150.
        canvas.translate((float) (((double) angle) / getModel().getRadians() * (getBounds().width() / 2)), 0.0f);
        canvas.drawPath(arrowPath, this.paint);
        canvas.restore();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(angleLabelSize);
        // Only the magnitude is printed, so -3° and 3° read alike.
        String label = getModel().format(Math.abs(angle), true);
        this.paint.getTextBounds(label, 0, label.length(), LevelFormat.getBounds());
        Path path = new Path();
        // The path runs along the bottom edge, as wide as the bounds and shifted by the pointer's
        // offset; centered text alignment puts the label's middle at the path's midpoint, under
        // the pointer, with its baseline on the bottom edge.
        path.moveTo(((float) getBounds().left) + (float) (((double) angle) / getModel().getRadians() * (getBounds().width() / 2)), (float) getBounds().bottom);
        path.lineTo(((float) getBounds().right) + (float) (((double) angle) / getModel().getRadians() * (getBounds().width() / 2)), (float) getBounds().bottom);
        Unit unit = Unit.INSTANCE;
        canvas.drawTextOnPath(label, path, 0.0f, 0.0f, this.paint);
    }

    public int getTotalHeight() {
        // Sum of the tick row, the pointer, two paddings and the label size, truncated: 20 + 30 +
        // 2 * 8 + 24 = 90.
        return (int) (bigGraduationLength + arrowSize + (2 * padding) + angleLabelSize);
    }

    /**
     * Pitch drives the default scale; RotatedScale overrides this with negated roll.
     */
    public float getOffset() {
        return getOrientation().getPitch();
    }
}
