package app.gauge;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import app.locator.ServiceLocator;
import app.angle.AngleUnit;

public abstract class AngleDrawable extends Drawable {
    public AngleUnit angleUnit;
    public ServiceLocator style;

    public AngleUnit getAngleUnit() {
        return this.angleUnit;
    }

    public void setAngleUnit(AngleUnit value) {
        this.angleUnit = value;
    }

    /**
     * Alpha and color filter calls are ignored, and getOpacity always returns 0.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public final ServiceLocator getStyle() {
        return this.style;
    }

    public final void setStyle(ServiceLocator value) {
        this.style = value;
    }

    public AngleDrawable() {
        // Each new drawable starts in degrees, with the default ServiceLocator as its style.
        AngleUnit defaultUnit = AngleUnit.DEGREE;
        this.angleUnit = defaultUnit;
        this.style = ServiceLocator.Companion.getDefault();
    }
}
