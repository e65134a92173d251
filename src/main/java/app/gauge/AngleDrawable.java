/*
 * Base Drawable that holds an AngleUnit model and a ServiceLocator named orientation, both
 * replaceable through setters; alpha and color filter calls are ignored.
 */
package app.gauge;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import orientation.ServiceLocator;
import app.angle.AngleUnit;

public abstract class AngleDrawable extends Drawable {
    public AngleUnit model;
    public ServiceLocator orientation;

    public AngleUnit getModel() {
        return this.model;
    }

    public void setModel(AngleUnit value) {
        this.model = value;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // 0 is the value of PixelFormat.UNKNOWN.
        return 0;
    }

    public final ServiceLocator getOrientation() {
        return this.orientation;
    }

    public final void setOrientation(ServiceLocator value) {
        this.orientation = value;
    }

    public AngleDrawable() {
        // Each new drawable starts in degrees, with the default ServiceLocator as its orientation.
        AngleUnit defaultUnit = AngleUnit.DEGREE;
        this.model = defaultUnit;
        this.orientation = ServiceLocator.Companion.getDefault();
    }
}
