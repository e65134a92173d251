/*
 * Holds the single consent-screen session shared between the app and CmpWebViewActivity. init
 * stores the key, settings mode, page config and events handler, then starts the activity, which
 * reads them back through getInstance. Button results from the page come back through postAction,
 * which clears the displayed flag and forwards non-cancel results to the CmpActionListener on the
 * main thread. onError reports the failure and tells the same listener. setListener must be called
 * before either path, since both call the listener without a null check.
 */
package com.lorveria.cmp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lorveria.LorveRia;
import com.lorveria.helper.LogManager;

import app.consent.ConsentConfig;
import app.error.ApiError;
import app.error.ErrorReporter;

public class CmpManager2 {
    public String cmpKey;
    public boolean settingsMode;
    public ConsentConfig consentConfig;
    public boolean displayed = false;
    public LorveRia.CMPEventsHandler eventsHandler;
    public CmpActionListener listener;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile CmpManager2 instance = null;

    public CmpManager2() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    public static CmpManager2 getInstance() {
        if (instance == null) {
            synchronized (CmpManager2.class) {
                if (instance == null) {
                    instance = new CmpManager2();
                }
            }
        }

        return instance;
    }

    public interface CmpActionListener {
        void onAction(String tcString,
                      String vendorConsents,
                      String vendorLIs,
                      String eventType,
                      boolean settingsMode);
        void onError(Context context, String error, String event, boolean settingsMode);
    }

    public void setListener(CmpActionListener listener) {
        this.listener = listener;
    }

    /**
     * The page's JavaScript bridge calls this on a WebView background thread, so the listener call
     * is posted to the activity's main looper. displayed is reset first and synchronously, so the
     * notifyCmpClosed that the activity runs next sees it as false.
     */
    public void postAction(final Activity activity,
                           final CmpWebViewActivity.ButtonEventType eventType,
                           final String tcString,
                           final String vendorConsents,
                           final String vendorLIs) {
        setDisplayed(false);
        new Handler(activity.getMainLooper()).post(new Runnable() {
            public void run() {
                dispatchAction(eventType, tcString, vendorConsents, vendorLIs);
            }
        });
    }

    private void dispatchAction(CmpWebViewActivity.ButtonEventType eventType,
                                String tcString,
                                String vendorConsents,
                                String vendorLIs) {
        LogManager.log("CmpWebView", "handleCmpAction eventType : " + eventType.stringRepresentation(), LogManager.Level.DEBUG);
        // cancel ends here with only a log line. Its string form is empty, and it is never sent to
        // the listener.
        if (eventType != CmpWebViewActivity.ButtonEventType.cancel) {
            listener.onAction(tcString, vendorConsents, vendorLIs, eventType.stringRepresentation(), settingsMode);
        } else {
            LogManager.log("CmpWebView", "handleCmpAction did choose cancel", LogManager.Level.DEBUG);
        }
    }

    /**
     * Sends an ApiError to ErrorReporter, then notifies the listener with the stored cmpKey, the
     * event string "onError" and the current settings mode. displayed is left unchanged.
     */
    public void onError(Context context, String errorCode, String errorMessage) {
        ApiError error = new ApiError("Android CMPError", errorCode, errorMessage, null);
        new ErrorReporter(context).report(context, error);
        listener.onError(context, cmpKey, CmpWebViewActivity.ButtonEventType.error.stringRepresentation(), settingsMode);
    }

    /**
     * The fields must be set before launchActivity, because the activity reads them through
     * getInstance in onCreate and onResume.
     */
    public void init(Context context, boolean cmpMode, String cmpKey, ConsentConfig consentConfig, LorveRia.CMPEventsHandler eventsHandler) {
        this.eventsHandler = eventsHandler;
        this.cmpKey = cmpKey;
        this.consentConfig = consentConfig;
        settingsMode = cmpMode;
        launchActivity(context);
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public LorveRia.CMPEventsHandler getEventsHandler() {
        return eventsHandler;
    }

    public String getCmpKey() { return cmpKey; }

    public boolean isSettingsMode() { return settingsMode; }

    public ConsentConfig getConsentConfig() { return consentConfig; }

    public final void launchActivity(Context context) {
        Intent i = new Intent(context, CmpWebViewActivity.class);
        context.startActivity(i);
    }
}
