/*
 * Callback pair taking a Context: one carries a boolean consent status, one does not.
 */
package cmp;

import android.content.Context;

public interface ConsentListener {

    void onConsentsUpdated(Context context, boolean consentStatus);

    void onCompletion(Context context);
}
