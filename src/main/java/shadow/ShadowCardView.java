/*
 * Card host from which shadow delegates read padding flags and the view, and to which they write
 * padding and background.
 */
package shadow;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ShadowCardView {

    void setPadding(int left, int top, int right, int bottom);

    View getCardView();

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setBackground(Drawable drawable);

    Drawable getBackground();
}
