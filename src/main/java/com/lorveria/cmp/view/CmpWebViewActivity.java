/*
 * Shows the consent page in a WebView and turns its button presses into consent results. onCreate
 * marks the screen displayed and exposes a JavaScript bridge named mobileInterface. onResume
 * copies the page URL, HTML and settings mode from CmpManager2 and loads the page, which stays
 * invisible until it finishes loading. Each bridge call hands its result to CmpManager2, runs the
 * close notification and finishes the activity. Display and close callbacks to the events handler
 * are gated on CmpManager2's shared displayed flag.
 */
package com.lorveria.cmp.view;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Keep;

import app.consent.ConsentConfig;
import app.ui.FetchConfigAction;
import app.ui.Layouts;
import app.ui.ViewIds;

public class CmpWebViewActivity extends Activity {

    public WebView webView;
    public String consentPageUrl;
    public String consentPageContent;
    public boolean settingsMode = false;

    /**
     * Back closes the screen only in settings mode. On the first-run consent screen it shows a
     * toast, and the user has to answer through the page.
     */
    @Override
    public void onBackPressed() {
        if (settingsMode) {
            super.onBackPressed();
            notifyCmpClosed();
            finish();
        } else {
            Toast.makeText(this, FetchConfigAction.backPressedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a handler set, settings mode reports a settings close. Otherwise completion is reported
     * only while displayed is false. A button press reaches here after postAction has cleared the
     * flag, so onCMPCompletion(true, null) fires. An onError call leaves the flag true as onCreate
     * or onResume set it, so no completion is sent. The flag is cleared in every case.
     */
    public final void notifyCmpClosed() {
        CmpManager2 manager = CmpManager2.getInstance();

        if (manager.getEventsHandler() != null) {
            if (manager.isSettingsMode()) {
                manager.getEventsHandler().onCMPSettingsClose();
            } else if (!manager.isDisplayed()) {
                manager.getEventsHandler().onCMPCompletion(true, null);
            }
        }
        manager.setDisplayed(false);
    }

    /**
     * Fires the display callback only on the change from not displayed to displayed, so onCreate
     * running again while the flag is still true announces nothing. With no handler set, it only
     * sets the flag.
     */
    public final void notifyCmpDisplayed() {
        CmpManager2 manager = CmpManager2.getInstance();

        if (manager.isDisplayed() ||
                manager.getEventsHandler() == null) {
            manager.setDisplayed(true);
            return;
        }

        if (manager.isSettingsMode()) {
            manager.getEventsHandler().onCMPSettingsDisplay();
        } else {
            manager.getEventsHandler().onCMPDisplay();
        }
        manager.setDisplayed(true);
    }


    @Keep
    public enum ButtonEventType {
        /**
         * stringRepresentation maps refuse to "deny" and error to "onError". cancel falls through
         * the switch to an empty string.
         */
        save, accept, refuse, cancel, error;

        public String stringRepresentation() {
            switch (this) {
                case save:
                    return "save";
                case accept:
                    return "accept";
                case refuse:
                    return "deny";
                case error:
                    return "onError";
            }
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.cmpActivity);
        notifyCmpDisplayed();

        webView = findViewById(ViewIds.cmpWebView);
        // Hidden until onPageFinished makes it visible, so the partly loaded page is not shown.
        webView.setVisibility(View.INVISIBLE);
        // Remote WebView debugging is switched on only for debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);

        // Callbacks invoked by the consent page's buttons
        webView.addJavascriptInterface(new Object() {
            // The page's three string arguments are passed by position as CmpManager2's tcString,
            // vendorConsents and vendorLIs. Each callback posts the result, runs the close
            // notification and finishes, in that order, so displayed is already false when
            // notifyCmpClosed checks it.
            @JavascriptInterface
            public void onAccept(String vendorConsentString, String purposeConsentString, String vendorLegitimateInterestRefusedString) {
                CmpManager2.getInstance().postAction(CmpWebViewActivity.this, ButtonEventType.accept, vendorConsentString, purposeConsentString, vendorLegitimateInterestRefusedString);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onRefuse(String vendorConsentString, String purposeConsentString, String vendorLegitimateInterestRefusedString) {
                CmpManager2.getInstance().postAction(CmpWebViewActivity.this, ButtonEventType.refuse, vendorConsentString, purposeConsentString, vendorLegitimateInterestRefusedString);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onSave(String vendorConsentString, String purposeConsentString, String vendorLegitimateInterestRefusedString) {
                CmpManager2.getInstance().postAction(CmpWebViewActivity.this, ButtonEventType.save, vendorConsentString, purposeConsentString, vendorLegitimateInterestRefusedString);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onCancel() {
                // cancel carries no strings and CmpManager2 drops it after logging, but the close
                // notification still fires.
                CmpManager2.getInstance().postAction(CmpWebViewActivity.this, ButtonEventType.cancel, null, null, null);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onError(String errorCode, String errorMessage) {
                CmpManager2.getInstance().onError(CmpWebViewActivity.this, errorCode, errorMessage);
                closeCmp();
                finish();
            }
        }, "mobileInterface");
    }

    private void closeCmp() {
        notifyCmpClosed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing ConsentConfig leaves the page unloaded and the WebView hidden.
        if (!loadConsentConfig()) {
            return;
        }
        if (!loadConsentPage()) {
            return;
        }
        CmpManager2.getInstance().setDisplayed(true);
    }

    public final boolean loadConsentPage() {
        webView.loadDataWithBaseURL(consentPageUrl, consentPageContent, null, null, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (settingsMode) {
                    // In settings mode the page's setupSettings function is called, with the
                    // stored cmpKey spliced into the script text.
                    getWebView().loadUrl("javascript:setupSettings(" + CmpManager2.getInstance().getCmpKey() + ")");
                }
                getWebView().setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

    /**
     * settingsMode is copied here so that onBackPressed and onPageFinished read the manager's
     * value for this showing.
     */
    public final boolean loadConsentConfig() {
        ConsentConfig config = CmpManager2.getInstance().getConsentConfig();
        if (config == null) {
            return false;
        }
        consentPageUrl = config.getConsentPageUrl();
        consentPageContent = config.getConsentPageContent();
        settingsMode = CmpManager2.getInstance().isSettingsMode();
        return true;
    }

    private WebView getWebView() {
        return webView;
    }
}
