package ui.motion;

import android.content.res.Resources;
import android.view.View;

import app.resources.d_2;

public class CompactMotionConfig extends MotionConfig {
    public final float maxHeight;
    public final float minHeight;

    /**
     * Heights come from dimension resources, which getDimension returns in pixels for the current
     * display metrics.
     */
    public CompactMotionConfig(View view) {
        super(view);
        Resources resources = view.getResources();
        this.minHeight = resources.getDimension(d_2.h);
        this.maxHeight = resources.getDimension(d_2.i);
    }
}
