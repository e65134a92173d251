/*
 * Operations a card shadow strategy performs on a ShadowCardView: setup, shadow size and corner
 * queries, elevation, tint, padding and refresh.
 */
package shadow;

import android.content.Context;
import android.content.res.ColorStateList;

public interface ShadowDelegate {

    /**
     * ElevationShadowDelegate reads the last two arguments as elevation and maxElevation despite
     * these parameter names.
     */
    void initialize(ShadowCardView cardView, Context context, ColorStateList backgroundTint,
                    float radius, float shadowMinSize, float shadowMaxSize);

    void initializeShadow(ShadowCardView cardView);

    void setShadowRadius(ShadowCardView cardView, float radius);

    float getMinShadowSize(ShadowCardView cardView);

    /**
     * Pairs with setElevation2; ElevationShadowDelegate uses both on the view's elevation.
     */
    float getElevation2(ShadowCardView cardView);

    void setBackgroundTint(ShadowCardView cardView, ColorStateList tint);

    /**
     * Recomputes the padding of the card view from its shadow settings.
     */
    void updatePadding(ShadowCardView cardView);

    float getMaxShadowSize(ShadowCardView cardView);

    float getCornerRadius(ShadowCardView cardView);

    void clearCache();

    void refreshShadow(ShadowCardView cardView);

    void setElevation2(ShadowCardView cardView, float elevation);

    float getMaxElevation(ShadowCardView cardView);

    void setMaxElevation(ShadowCardView cardView, float elevation);

    ColorStateList getBackgroundTint(ShadowCardView cardView);
}
