/*
 * Draws a round tilt indicator with a rim circle. While the orientation's phase is LANDING, it
 * also draws a pointer or dead-zone marker, placed from the center at a distance proportional to
 * the tilt angle, along with the tilt label, an arc and label for the tilt direction, and a north
 * mark when a north angle exists. onBoundsChange sets the rim radius and builds the triangle path
 * around the bounds center, so it must run before draw. draw places that one path by rotating and
 * translating the canvas, and wraps each rotated block in save/restore so the next block starts
 * from the unrotated canvas.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import fr.brirorio.level.R;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

import app.gauge.SizedDrawable;

import app.phase.FlightPhase;

import androidx.core.content.res.ResourcesCompat;

public final class CompassDial extends SizedDrawable {
    public final int color;
    public final float azimuthStrokeWidth;
    public final float azimuthDashStrokeWidth;
    public final float azimuthDashLength;
    public final float arrowAngleSize;
    public final float arrowAzimuthSize;
    public final float arrowNorthSize;
    public final float angleLabelSize;
    public final float azimuthLabelSize;
    public final float azimuthLabelPadding;
    public final float northLabelSize;
    public final float margin;
    public final float graduationStrokeWidth;
    public final Paint paint;
    /**
     * Equilateral triangle with side arrowAngleSize, its base on a vertical line through the
     * bounds center and its apex pointing toward +x; it is rebuilt on each bounds change.
     */
    public final Path arrowPath = new Path();

    public CompassDial(Context context) {
        this.color = ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, context.getTheme());
        this.graduationStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_graduation_stroke_width);
        this.azimuthStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_azimuth_stroke_width);
        this.azimuthDashStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_azimuth_dash_stroke_width);
        this.azimuthDashLength = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_azimuth_dash);
        this.arrowAngleSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_arrow_angle_size);
        this.arrowAzimuthSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_arrow_azimuth_size);
        this.arrowNorthSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_arrow_north_size);
        this.angleLabelSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_angle_label);
        this.azimuthLabelSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_azimuth_label);
        this.azimuthLabelPadding = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_azimuth_label_padding);
        this.northLabelSize = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_north_label);
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_margin);
        this.paint = new Paint(1);
        this.paint.setColor(color);
        this.paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.skin_default_center_graduation_stroke_width));
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The radius leaves room on each side for the margin and the outer azimuth label: a 400 x
        // 600 bounds with margin 10, label 20 and padding 5 gives (400 - 70) / 2 = 165.
        setSize((RangesKt.coerceAtMost(rect.width(), rect.height()) - 2 * (margin + azimuthLabelSize + azimuthLabelPadding)) / 2.0f);
        arrowPath.reset();
        // 0.5235987755982988 is 30 degrees in radians
        float tmp = (float) (arrowAngleSize * Math.cos(0.5235987755982988));
        // The apex sits the triangle's height, arrowAngleSize * cos 30°, right of center, so
        // translating the path to that height short of a target puts the tip on the target.
        arrowPath.moveTo(rect.exactCenterX() + tmp, rect.exactCenterY());
        arrowPath.lineTo(rect.exactCenterX(), rect.exactCenterY() - (arrowAngleSize / 2.0f));
        arrowPath.lineTo(rect.exactCenterX(), rect.exactCenterY() + (arrowAngleSize / 2.0f));
        arrowPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        // Style and width are set afresh because the previous draw leaves the shared paint filled
        // and with another stroke width.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(graduationStrokeWidth);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), getSize(), this.paint);
        // Outside the LANDING phase only the rim circle is drawn.
        if (getOrientation().getPhase() != FlightPhase.LANDING) {
            return;
        }
        canvas.save();
        double degrees = Math.toDegrees(getOrientation().getTiltDirection());
        float direction = (float) degrees;
        // Tilt magnitude is capped at the model's getRadians() and scaled to the radius, so the
        // full range reaches the rim: with getRadians() 0.2, tilt 0.05 and size 160 the offset is
        // 40 pixels.
        float distOffset = (float) (RangesKt.coerceAtMost(Math.abs(getOrientation().getTiltAngle()), (float) getModel().getRadians()) / getModel().getRadians() * getSize());
        // 30 degrees, in radians
        double arrowAngle = 0.5235987755982988;
        // close to the center a cross and a circle are drawn instead of the arrow
        boolean inDeadZone = distOffset <= (float) (this.arrowAngleSize * Math.cos(arrowAngle));
        // After this turn +x points direction degrees clockwise from straight up (0 points up, 90
        // points right), so the pointer is drawn along +x.
        canvas.rotate(direction - 90.0f, getBounds().exactCenterX(), getBounds().exactCenterY());
        if (!inDeadZone) {
            // The dashed guide runs from the center to the rim along the tilt direction; the
            // effect is cleared before the solid shaft is drawn.
            this.paint.setPathEffect(new DashPathEffect(new float[]{this.azimuthDashLength, this.azimuthDashLength}, this.azimuthDashLength));
            this.paint.setStrokeWidth(this.azimuthDashStrokeWidth);
            float exactCenterX = getBounds().exactCenterX();
            float exactCenterY = getBounds().exactCenterY();
            float exactCenterX2 = getBounds().exactCenterX();
            float exactCenterY2 = getBounds().exactCenterY();
            float size = getSize();
            canvas.drawLine(exactCenterX, exactCenterY, exactCenterX2 + size, exactCenterY2, this.paint);
            this.paint.setStrokeWidth(this.azimuthStrokeWidth);
            this.paint.setPathEffect(null);
            // The solid shaft stops at the triangle's base, the offset minus the triangle height,
            // and the translate below moves the base there, so the tip lands exactly at
            // distOffset.
            canvas.drawLine(getBounds().exactCenterX(), getBounds().exactCenterY(), (getBounds().exactCenterX() + distOffset) - ((float) (this.arrowAngleSize * Math.cos(arrowAngle))), getBounds().exactCenterY(), this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.translate(distOffset - ((float) (this.arrowAngleSize * Math.cos(arrowAngle))), 0.0f);
            canvas.drawPath(arrowPath, this.paint);
        } else {
            // Undoing the direction leaves only the -90 turn, under which the symmetric cross
            // looks the same, so the cross does not follow the tilt direction.
            canvas.rotate(-direction, getBounds().exactCenterX(), getBounds().exactCenterY());
            float exactCenterX3 = getBounds().exactCenterX() - ((float) ((this.arrowAngleSize * Math.cos(arrowAngle)) / 2.0d));
            float exactCenterY3 = getBounds().exactCenterY();
            float exactCenterX4 = getBounds().exactCenterX() + ((float) ((this.arrowAngleSize * Math.cos(arrowAngle)) / 2.0d));
            float exactCenterY4 = getBounds().exactCenterY();
            canvas.drawLine(exactCenterX3, exactCenterY3, exactCenterX4, exactCenterY4, this.paint);
            float exactCenterX5 = getBounds().exactCenterX();
            float exactCenterY5 = getBounds().exactCenterY() - ((float) ((this.arrowAngleSize * Math.cos(arrowAngle)) / 2.0d));
            float exactCenterX6 = getBounds().exactCenterX();
            float exactCenterY6 = getBounds().exactCenterY() + ((float) ((this.arrowAngleSize * Math.cos(arrowAngle)) / 2.0d));
            canvas.drawLine(exactCenterX5, exactCenterY5, exactCenterX6, exactCenterY6, this.paint);
            // Reapplying the direction puts the small circle distOffset along the tilt direction,
            // which is at most one triangle height from the center here.
            canvas.rotate(direction, getBounds().exactCenterX(), getBounds().exactCenterY());
            canvas.translate(distOffset, 0.0f);
            // A tilt angle at or below 0.05° fills the circle to mark level; above that only its
            // outline is drawn.
            if (Math.toDegrees(getOrientation().getTiltAngle()) <= 0.05d) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                this.paint.setStyle(Paint.Style.STROKE);
            }
            float exactCenterX7 = getBounds().exactCenterX();
            float exactCenterY7 = getBounds().exactCenterY();
            float radius = (float) ((this.arrowAngleSize * Math.cos(arrowAngle)) / 2.0d);
            canvas.drawCircle(exactCenterX7, exactCenterY7, radius, this.paint);
        }
        canvas.restore();
        canvas.save();
        // Outside the dead zone the label is turned by direction, which places it on the side of
        // the center opposite the pointer; in the dead zone it stays upright.
        if (!inDeadZone) {
            canvas.rotate(direction, getBounds().exactCenterX(), getBounds().exactCenterY());
        }
        String formatted = getModel().format(getOrientation().getTiltAngle(), false);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(angleLabelSize);
        this.paint.getTextBounds(formatted, 0, formatted.length(), LevelFormat.getBounds());
        // The baseline sits one text height plus one triangle height below center, with twice the
        // triangle height in the dead zone to clear the cross and circle.
        canvas.drawText(formatted, 0, formatted.length(), getBounds().exactCenterX(), getBounds().exactCenterY() + LevelFormat.getBounds().height() + ((float) (this.arrowAngleSize * Math.cos(arrowAngle) * (inDeadZone ? 2 : 1))), this.paint);
        canvas.restore();
        // The direction tick, arc and label appear only for a tilt above 0.05°.
        if (Math.toDegrees(getOrientation().getTiltAngle()) > 0.05d) {
            // Reference tick at the top of the rim, starting half a stroke outside it and reaching
            // arrowAzimuthSize inward.
            canvas.drawLine(getBounds().exactCenterX(), (getBounds().exactCenterY() - getSize()) - (this.azimuthStrokeWidth / 2.0f), getBounds().exactCenterX(), (getBounds().exactCenterY() - getSize()) + this.arrowAzimuthSize, this.paint);
            canvas.save();
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.azimuthStrokeWidth);
            // The -90 turn moves drawArc's zero angle to the top, so the arc sweeps direction
            // degrees from the top, clockwise for a positive direction and counterclockwise for a
            // negative one.
            canvas.rotate(-90.0f, getBounds().exactCenterX(), getBounds().exactCenterY());
            RectF rectF = new RectF(getBounds().exactCenterX() - getSize(), getBounds().exactCenterY() - getSize(), getBounds().exactCenterX() + getSize(), getBounds().exactCenterY() + getSize());
            canvas.drawArc(rectF, 0.0f, direction, false, this.paint);
            canvas.restore();
            canvas.save();
            // A 0 to 90 degree arc has its midpoint at 45°; turning by direction / 2 - 135 moves
            // that midpoint to direction / 2 clockwise from the top, the middle of the azimuth
            // arc, where the centered text lands.
            canvas.rotate((direction / 2.0f) + -135.0f, getBounds().exactCenterX(), getBounds().exactCenterY());
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize(azimuthLabelSize);
            // The absolute value is shown, so a direction of -45 reads 45.0°.
            String value = LevelFormat.getFormat().format(Math.abs(degrees));
            this.paint.getTextBounds(value, 0, value.length(), LevelFormat.getBounds());
            Path path = new Path();
            path.addArc(new RectF(getBounds().exactCenterX() - getSize(), getBounds().exactCenterY() - getSize(), getBounds().exactCenterX() + getSize(), getBounds().exactCenterY() + getSize()), 0.0f, 90.0f);
            Unit unit = Unit.INSTANCE;
            // A negative vertical offset moves the text off the path away from the center by the
            // label padding, into the ring reserved in onBoundsChange.
            canvas.drawTextOnPath(value, path, 0.0f, -this.azimuthLabelPadding, this.paint);
            canvas.restore();
        }
        // Without a north angle the north mark and its letter are skipped.
        Number north = getNorthAngle();
        if (north == null) {
            return;
        }
        float floatValue = north.floatValue();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.azimuthStrokeWidth);
        canvas.save();
        // Turning by -north - 90 points +x north degrees counterclockwise from the top; the
        // translate puts the triangle's base arrowAngleSize plus half a stroke inside the rim,
        // with the apex toward the rim.
        canvas.rotate(-floatValue - 90.0f, getBounds().exactCenterX(), getBounds().exactCenterY());
        canvas.translate((getSize() - this.arrowAngleSize) - (this.azimuthStrokeWidth / 2.0f), 0.0f);
        canvas.drawPath(arrowPath, this.paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(-floatValue, getBounds().exactCenterX(), getBounds().exactCenterY());
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(angleLabelSize);
        this.paint.getTextBounds("N", 0, 1, LevelFormat.getBounds());
        // Along the same heading, the letter's top sits the label padding inside the triangle's
        // base, with its baseline one text height further toward the center.
        canvas.drawText("N", getBounds().exactCenterX(), (getBounds().exactCenterY() - getSize()) + this.arrowAngleSize + LevelFormat.getBounds().height() + this.azimuthLabelPadding + (this.azimuthStrokeWidth / 2.0f), this.paint);
        canvas.restore();
    }

}
