package ui.motion;

import android.content.res.Resources;
import android.view.View;

import app.resources.d_2;

public class ExpandedMotionConfig extends MotionConfig {
    public final float maxWidth;
    public final float minWidth;
    public final float padding;

    /**
     * Widths and padding are pixel values from getDimension, fixed at construction.
     */
    public ExpandedMotionConfig(View view) {
        super(view);
        Resources res = view.getResources();
        this.minWidth = res.getDimension(d_2.k);
        this.maxWidth = res.getDimension(d_2.j);
        this.padding = res.getDimension(d_2.l);
    }
}
