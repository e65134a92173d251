/*
 * Implements ShadowDelegate by keeping the card's shape state in an e_2 drawable set as the card
 * background, and by using the view's own platform elevation. initialize installs the drawable,
 * clips the view to its outline, sets elevation, then calls setShadowRadius. That call writes the
 * value and both padding flags into the drawable through g, then recomputes padding. Every other
 * method reaches the drawable through getCardState, so initialize must run first.
 */
package shadow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import shadow.e_2;
import shadow.f_2;

public class ElevationShadowDelegate implements ShadowDelegate {

    @Override
    public void initialize(ShadowCardView cardView, Context context,
                           ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation) {
        final e_2 roundRectDrawable =
                new e_2(backgroundColor, radius);
        cardView.setBackground(roundRectDrawable);
        View view = cardView.getCardView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // maxElevation is what the drawable stores as its shadow radius; the elevation argument
        // only reaches the view.
        setShadowRadius(cardView, maxElevation);
    }

    @Override
    public void initializeShadow(ShadowCardView cardView) {
        // Reapplies the stored value, so the current padding flags get pushed into the drawable
        // and the padding is recomputed.
        setShadowRadius(cardView, getMaxElevation(cardView));
    }

    @Override
    public void setShadowRadius(ShadowCardView cardView, float elevation) {
        getCardState(cardView).g(elevation, cardView.getUseCompatPadding(),
                cardView.getPreventCornerOverlap());
        updatePadding(cardView);
    }

    @Override
    public float getMinShadowSize(ShadowCardView cardView) {
        // Both minimum and maximum shadow size are twice the corner radius, so a radius of 8 gives
        // 16.
        return getCornerRadius(cardView) * 2;
    }

    @Override
    public float getMaxShadowSize(ShadowCardView cardView) {
        return getCornerRadius(cardView) * 2;
    }

    @Override
    public float getCornerRadius(ShadowCardView cardView) {
        return getCardState(cardView).d();
    }

    @Override
    public void setMaxElevation(ShadowCardView cardView, float elevation) {
        // Only the drawable value changes; padding stays as it was until setShadowRadius or
        // updatePadding runs.
        getCardState(cardView).h(elevation);
    }

    @Override
    public float getElevation2(ShadowCardView cardView) {
        // Elevation lives on the view, not on the drawable.
        return cardView.getCardView().getElevation();
    }

    @Override
    public void setElevation2(ShadowCardView cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getMaxElevation(ShadowCardView cardView) {
        return getCardState(cardView).c();
    }

    @Override
    public void setBackgroundTint(ShadowCardView cardView, ColorStateList tint) {
        getCardState(cardView).f(tint);
    }

    @Override
    public ColorStateList getBackgroundTint(ShadowCardView cardView) {
        return getCardState(cardView).b();
    }

    @Override
    public void updatePadding(ShadowCardView cardView) {
        // Without compat padding, any earlier padding is zeroed.
        if (!cardView.getUseCompatPadding()) {
            cardView.setPadding(0, 0, 0, 0);
            return;
        }
        float elevation = getMaxElevation(cardView);
        float radius = getCornerRadius(cardView);
        // Rounded up to whole pixels, so 3.2 becomes 4. The same horizontal and vertical values
        // are applied to both sides.
        int hPadding = (int) Math.ceil(f_2.a(elevation, radius,
                cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(f_2.b(elevation, radius,
                cardView.getPreventCornerOverlap()));
        cardView.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void clearCache() {
        // Do nothing
    }

    @Override
    public void refreshShadow(ShadowCardView cardView) {
        // Same recomputation as initializeShadow.
        setShadowRadius(cardView, getMaxElevation(cardView));
    }

    public final e_2 getCardState(ShadowCardView cardView) {
        // Throws if the background was replaced by another drawable, and yields null if there is
        // none.
        return ((e_2) cardView.getBackground());
    }
}
