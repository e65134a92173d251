package app.gauge;

public abstract class SizedDrawable extends AngleDrawable {
    /**
     * northAngle may be null, while size is a primitive that starts at 0.
     */
    public Float northAngle;
    public float size;

    public final float getSize() {
        return this.size;
    }

    public final void setSize(float value) {
        this.size = value;
    }

    public final Float getNorthAngle() {
        return this.northAngle;
    }

    public final void setNorthAngle(Float value) {
        this.northAngle = value;
    }
}
