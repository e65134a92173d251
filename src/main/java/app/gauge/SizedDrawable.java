package app.gauge;

public abstract class SizedDrawable extends AngleDrawable {
    /**
     * optionalSize may be null, while size is a primitive that starts at 0.
     */
    public Float optionalSize;
    public float size;

    public final float getSize() {
        return this.size;
    }

    public final void setSize(float value) {
        this.size = value;
    }

    public final Float getOptionalSize() {
        return this.optionalSize;
    }

    public final void setOptionalSize(Float value) {
        this.optionalSize = value;
    }
}
