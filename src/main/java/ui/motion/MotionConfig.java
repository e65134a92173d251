package ui.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import ui.motion.d_2;
import app.resources.b_2;

/**
 * All timing fields are final and read from the view's context once, so a theme change after
 * construction is not picked up.
 */
public abstract class MotionConfig {
    public final int fadeDuration;
    public final TimeInterpolator interpolator;
    public final int quickDuration;
    public final int showDuration;
    public final View view;

    public MotionConfig(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = d_2.g(context, b_2.L, x0.a_2.a(0.0f, 0.0f, 0.0f, 1.0f));
        // The literals 300, 150 and 100 are passed to d_2.f together with each attribute.
        this.showDuration = d_2.f(context, b_2.B, 300);
        this.fadeDuration = d_2.f(context, b_2.F, 150);
        this.quickDuration = d_2.f(context, b_2.E, 100);
    }
}
