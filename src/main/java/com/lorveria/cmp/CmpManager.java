/*
 * Runs the consent dialog from end to end: it fetches the dialog's configuration from the server,
 * decides whether the dialog may be shown, stores the user's choices and posts them back.
 * requestCmpApi posts the current choices and, on success, handleCmpJson updates cmpConfig and the
 * stored consents, then calls startCmp when the context is an Activity. startCmp checks
 * canDisplayCmp before showCmp hands display to CmpManager2, whose listener routes saved choices
 * into saveDialogConsents or saveSettingsConsents. Both save paths end in scheduleCmpSend, which
 * runs sendCmpData later through delayedTask. Shared state links these steps: cmpConfig may be
 * null, displayPending carries a deferred on-demand request, and forceConsentSend is read only
 * when the delayed send runs.
 */
package com.lorveria.cmp;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.lorveria.LorveRia;
import com.lorveria.consents.ConsentsManager;
import com.lorveria.helper.ConsentJsonMerger;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStorageApi;
import com.lorveria.network.ApiManager;
import com.lorveria.cmp.view.CmpManager2;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import net.syrovel.DelayedRunner;

import cmp.CmpConsentStore;
import cmp.CmpManagerUtils;
import cmp.CmpRequestsBuilder;
import cmp.ConsentListener;

import consent.CmpConfig;
import consent.ConsentDataAgent;

import app.device.ActivationState;
import app.device.SptPreferences;

import callback.ChannelCallback;

import api.ApiError;

public class CmpManager {

    @Keep
    public enum CmpDisplayType {
        atLaunch,
        onDemand,
        settings;

        /**
         * Returns the same text as the constant's name for each of the three values, used in log
         * lines.
         */
        public String stringRepresentation() {
            switch (this) {
                case atLaunch:
                    return "atLaunch";
                case onDemand:
                    return "onDemand";
                case settings:
                    return "settings";
                default:
                    return "!valid CmpDisplayType";

            }
        }
    }

    /**
     * Not final and may be null; handleCmpJson updates it in place, and startCmp defers on-demand
     * displays while it is null.
     */
    public CmpConfig cmpConfig;
    public final ConsentsManager consentsManager;
    public final ConsentDataAgent consentStore;
    public final ApiManager networkApi;

    /**
     * Set by scheduleCmpSend and read only when the delayed sendCmpData runs, so a later schedule
     * overwrites the value an earlier pending send will use.
     */
    public boolean forceConsentSend = false;

    public final ConsentListener cmpCallback;

    /**
     * Created with a 5000 ms delay, which scheduleCmpSend replaces with 5 ms before every
     * schedule.
     */
    public final DelayedRunner delayedTask = new DelayedRunner(5000L);

    public LorveRia.CMPEventsHandler cmpEventsHandler;

    /**
     * True while an on-demand request waits for a configuration; startCmp consumes it and the
     * request error callback clears it.
     */
    public boolean displayPending = false;

    public CmpManager(CmpConfig cmpConfig, ConsentDataAgent consentStore, ConsentsManager consentsManager, ApiManager networkApi, ConsentListener cmpCallback){
        LogManager.log("CmpManager", "CmpManager init", LogManager.Level.DEBUG);
        this.consentsManager = consentsManager;
        this.cmpConfig = cmpConfig;
        this.consentStore = consentStore;
        this.networkApi = networkApi;
        this.cmpCallback = cmpCallback;
    }

    public final void showCmp(final Context context, CmpDisplayType cmpDisplayType){
        boolean isSettings = cmpDisplayType == CmpDisplayType.settings;
        consentStore.cleanTempStoredConsents();

        // The listener is attached after display is requested; save events from the dialog reach
        // this manager only through it.
        CmpManager2.getInstance().display(context, isSettings, consentStore.getConsentsList(), cmpConfig, cmpEventsHandler);

        CmpManager2.getInstance().setActionListener(new CmpManager2.CmpActionListener() {
            @Override
            public void onSettingsConsentsSaved(Context context, String consentList, String pageId, boolean forceConsentSend) {
                saveSettingsConsents(context, consentList, pageId, forceConsentSend);
            }

            @Override
            public void onDialogConsentsSaved(String str, String str1, String str2, String str3, boolean forceConsentSend) {
                saveDialogConsents(context, str, str1, str2, str3, forceConsentSend);
            }
        });
    }

    /**
     * Returns silently for a null context, a non-CMP app, or when shouldGetCmp declines; the
     * server answer goes to createCmpCallback, and this method uses its networkApi argument, not
     * the field.
     */
    public void requestCmpApi(final Context context,ApiManager networkApi){
        //If not a cmp application
        if (context == null ||  ! SptPreferences.isCmp(context))
            return;

        //Check the custom conditions to know if we should call get Cmp
        if (!CmpManagerUtils.Companion.shouldGetCmp(context))
            return;

        LogManager.log("CmpManager", "getCmpApi", LogManager.Level.DEBUG);

        // With no configuration yet, the request carries a null consent page id.
        String consentPageId = (cmpConfig != null) ? cmpConfig.getConsentPageId() : null;
        JSONObject consentChoices = consentStore.getConsentChoices();
        networkApi.postConsent(context, CmpRequestsBuilder.buildCmpParams(context, consentsManager.getStore(), consentPageId, consentChoices), createCmpCallback());

    }

    public final void saveDialogConsents(Context context, String consentsList, String iabConsentString, String purposes, String vendors, boolean forceConsentSend){
        // The listener is told before any value is stored.
        cmpCallback.onConsentsUpdated(context, forceConsentSend);

        // One timestamp feeds both the consent date and the helper's last consent date, which
        // shouldRetryCmp measures from; the launch count is reset to 0 so the launch threshold
        // starts again.
        long currentTimestamp = System.currentTimeMillis();
        consentStore.setPurposes(purposes);
        consentStore.setVendors(vendors);
        consentStore.setConsentsList(consentsList);
        consentStore.setConsentAsked(true);
        consentStore.setConsentDate(currentTimestamp);
        consentStore.setLaunchCount(0);
        consentsManager.helper.setLastConsentDate(currentTimestamp);

        consentsManager.helper.save(context);

        // A forced send leaves the stored page id unchanged; consentStore, holding this id, is
        // what canDisplayCmp passes to hasConsentPageIdChanged.
        if (!forceConsentSend && (cmpConfig != null))
            consentStore.setConsentPageId(cmpConfig.getConsentPageId());

        // A locked consent string keeps its current value.
        if (cmpConfig == null || !cmpConfig.getConsentStringLocked())
            consentsManager.setConsentString(iabConsentString, context);

        CmpConsentStore.storeCmpConsents(context, consentsList, consentsManager);
        if (cmpEventsHandler != null) {
            cmpEventsHandler.onCMPConsentsChanged();
        }

        scheduleCmpSend(context, forceConsentSend);
    }

    /**
     * Unlike saveDialogConsents, this path does not notify cmpCallback or the events handler, set
     * consent asked, update the helper's date or the consent string; its third argument is stored
     * as vendors.
     */
    public final void saveSettingsConsents(Context context, String consentsList, String purposes, boolean forceConsentSend) {

        consentStore.setConsentDate(System.currentTimeMillis());
        consentStore.setLaunchCount(0);
        consentStore.setConsentsList(consentsList);
        consentStore.setVendors(purposes);

        if (!forceConsentSend && (cmpConfig != null))
            consentStore.setConsentPageId(cmpConfig.getConsentPageId());

        CmpConsentStore.storeCmpConsents(context, consentsList, consentsManager);
        scheduleCmpSend(context, forceConsentSend);
    }

    /**
     * The success date is recorded even for an empty response, and an empty response or null
     * config keeps the previous configuration and consents.
     */
    public final void handleCmpJson(Context applContext, JSONObject cmpJsonResponse) {

        // We update the CMP Library Status

        CmpConsentStore.Companion.setLastCmpSuccessDate(applContext, System.currentTimeMillis());
        //If the JSON is empty, we don't update the config, we block on previous values

        if (cmpJsonResponse.length() > 0 && cmpConfig != null) {
            //We update the CmpConfig
            cmpConfig.updateFromJSON(cmpJsonResponse);

            updateConsentsFromResponse(applContext, cmpJsonResponse);
            // Computed only after the consents from the response are stored, so it follows the new
            // values.
            boolean consentSinglespot = ConsentsManager.computeSinglespotConsent(applContext);
            consentsManager.setSinglespotConsent(applContext, consentSinglespot);
        }

        // IF the applContext is an activity, we start the CMP
        if(applContext instanceof Activity){
            Activity activity = (Activity) applContext;
            startCmp(activity, CmpDisplayType.atLaunch);
        }
    }

    /**
     * Works only when no consent list is stored yet; the two older JSON objects are merged into
     * one list, and nothing is written when both are null.
     */
    public void migrateCmp(Context context, ConsentDataAgent dataAgent, JSONObject existingVendors, JSONObject existingLegitimateInterestVendors) {
        String currentConsentList = dataAgent.getConsentsList();
        LogManager.log("CMP Migration", "********* Migrate Cmp *************", LogManager.Level.INFO);
        LogManager.log("CMP Migration", " - Consent list existing -> return", LogManager.Level.INFO);
        if (currentConsentList != null && !currentConsentList.isEmpty())
            return;

        LogManager.log("CMP Migration", currentConsentList, LogManager.Level.VERBOSE);

        LogManager.log("CMP Migration", "Previous purpose", LogManager.Level.INFO);
        LogManager.log("CMP Migration", existingLegitimateInterestVendors != null ? existingLegitimateInterestVendors.toString() : " -- No --", LogManager.Level.INFO);
        LogManager.log("CMP Migration", "Previous vendors", LogManager.Level.INFO);
        LogManager.log("CMP Migration", existingVendors != null ? existingVendors.toString() : " -- No --", LogManager.Level.INFO);

        // Merge the previous consents into a single JSON consent list
        if (existingLegitimateInterestVendors != null || existingVendors != null) {
            JSONObject finalJson = ConsentJsonMerger.merge(existingVendors, existingLegitimateInterestVendors);
            consentsManager.syncConsentToStore(context);
            dataAgent.setConsentsList(finalJson.toString());
        }
    }

    public void scheduleCmpSend(Context context, boolean forceConsentSend){
        this.forceConsentSend = forceConsentSend;
        delayedTask.setDelayMillis(5L);
        delayedTask.schedule(() -> sendCmpDataDelayed(context));
    }

    private void sendCmpDataDelayed(Context context){
        sendCmpData(context);
    }

    /**
     * Either threshold is enough. Example: minDays 7 gives 604800000 ms; with 3 launches against
     * minLaunches 5 the launch test fails, but a last consent 8 days ago passes the days test.
     * With no last consent date the gap stays 0 and the days test cannot pass.
     */
    public final boolean shouldRetryCmp(){
        LogManager.log("CmpManager", "- Check Retry CMP Conditions ", LogManager.Level.DEBUG);
        long milliInBetween = 0;
        if(consentsManager.helper.getLastConsentDate() != null){
            milliInBetween = System.currentTimeMillis() - consentsManager.helper.getLastConsentDate();
        }
        //Check Retry conditions are set
        if(cmpConfig == null){
            return false;
        }

        //days to millis
        long daysMilli = TimeUnit.DAYS.toMillis(cmpConfig.getMinDays());
        boolean isOverLaunchesThreshold = (consentStore.getLaunchCount() >= cmpConfig.getMinLaunches());

        boolean isOverDaysThreshold = (milliInBetween > daysMilli);

        LogManager.log("CmpManager", "- isOverLaunchesThreshold: " + isOverLaunchesThreshold+" ("+consentStore.getLaunchCount()+ " / "+cmpConfig.getMinLaunches()+")", LogManager.Level.DEBUG );
        // Hours are shown by integer division by 3600000, so 59 minutes logs as 0h.
        LogManager.log("CmpManager", "- isOverDaysThreshold: " + isOverDaysThreshold+" ("+milliInBetween/(1000*60*60)+ "h / "+daysMilli/(1000*60*60)+"h)", LogManager.Level.DEBUG );

        return (isOverLaunchesThreshold || isOverDaysThreshold);
    }

    /**
     * Checks run in order and the first match decides. SDK disabled, non-CMP app, bad config
     * content or a dialog already open always refuse. onDemand is refused unless the mode is
     * onDemand, and also when consent exists and the config does not ask again. atLaunch outside
     * atLaunch mode is refused only while no consent exists, so it can still proceed as a retry.
     */
    public final boolean canDisplayCmp(Activity activity, CmpDisplayType cmpDisplayType){
        LogManager.log("CmpManager", " -> For display type : " +cmpDisplayType.stringRepresentation(), LogManager.Level.DEBUG);

        boolean consentSet = consentsManager.helper.isConsentSet();

        if(!ActivationState.isSdkEnabled(activity)){
            LogManager.log("CmpManager", "- NOT SDK enabled => FALSE", LogManager.Level.DEBUG);
            return false;
        }else if(!SptPreferences.isCmp(activity)) {
            LogManager.log("CmpManager", "- NOT Is CMP => FALSE", LogManager.Level.DEBUG);
            return false;
        }else if (cmpConfig != null && !cmpConfig.checkConsentConfigContentOk()){
            LogManager.log("CmpManager", "- isConsentConfigContent not OK => FALSE ", LogManager.Level.DEBUG);
            return false;
        }else if(CmpManager2.getInstance().isDisplaying()) {
            LogManager.log("CmpManager", "- CMP already displaying => FALSE", LogManager.Level.DEBUG);
            return false;
        }else if(cmpDisplayType == CmpDisplayType.onDemand &&
                (!(SptPreferences.getCmpMode(activity) == LorveRia.CmpMode.onDemand) ||
                        (consentSet &&
                                !cmpConfig.getShouldAskConsent()
                        )
                )
        ){
            //On Demand CMP but not mode onDemand
            LogManager.log("CmpManager", "- Demand CMP but not mode onDemand => FALSE", LogManager.Level.DEBUG);
            return false;
        }else if(cmpDisplayType == CmpDisplayType.atLaunch && !(SptPreferences.getCmpMode(activity) == LorveRia.CmpMode.atLaunch)
                && !consentSet){
            //atLaunch CMP but not mode atLaunch
            LogManager.log("CmpManager", "- at launch but not mode atLaunch && no retry since no consents yet => FALSE", LogManager.Level.DEBUG);
            return false;
        }
        else if(!consentSet){
            LogManager.log("CmpManager", "- Consent not set => TRUE ", LogManager.Level.DEBUG);
            return true;
        }
        else {

            // With consent already set, settings always open; other types need a changed page id,
            // then a met retry condition if consent was asked, then shouldAskConsent.
            if(cmpDisplayType == CmpDisplayType.settings) {
                LogManager.log("CmpManager", "- settings => TRUE", LogManager.Level.DEBUG);
                return true;
            }else if( ! CmpManagerUtils.hasConsentPageIdChanged(cmpConfig, consentStore)) {
                LogManager.log("CmpManager", "- The ConsentPageId did not change => FALSE ", LogManager.Level.DEBUG);
                return false;
            }else if(consentStore.isConsentAsked() && !shouldRetryCmp()){
                LogManager.log("CmpManager", "- Consent already asked && Retry CMP not fulfilled => FALSE ", LogManager.Level.DEBUG);
                //Consent already asked && Retry CMP not fulfilled
                return false;
            }else if(!cmpConfig.getShouldAskConsent()){
                LogManager.log("CmpManager", "- NOT shouldAskConsent => FALSE ", LogManager.Level.DEBUG);
                //Should not ask consent
                return false;
            }
        }
        return true;
    }

    /**
     * onFailure forwards to onError with a null error. The events handler and cmpCallback are
     * called there only when a handler is set, and displayPending is cleared so a later startCmp
     * is not forced to onDemand.
     */
    public final ChannelCallback createCmpCallback(){
        return new ChannelCallback() {
            @Override
            public void onFailure(Context context) {
                onError(context, null);
            }

            @Override
            public void onError(Context applContext, ApiError apiError) {
                CmpConsentStore.Companion.setLastCmpAttemptDate(applContext, System.currentTimeMillis());
                if (cmpEventsHandler != null){
                    cmpEventsHandler.onCMPCompletion(false, new Error("[LorveRia] Cannot receive Cmp Configuration"));
                    cmpCallback.onCompletion(applContext);
                }
                CmpManager.this.displayPending = false;
            }

            @Override
            public void onSuccess(Context applContext, JSONObject requestedResource) {
                handleCmpJson(applContext, requestedResource);
            }
        };
    }

    /**
     * The local consentStore shadows the field, so the field is reached as
     * CmpManager.this.consentStore. The page id goes into the params only for forced sends; the
     * list of ids always holds the current config's id. The consentsSent flag records the outcome.
     */
    public final void sendCmpData(final Context applContext){
        if(applContext == null || cmpConfig == null)
            return;

        ConsentStorageApi consentStore = CmpManager.this.consentsManager.getStore();
        String consentPageId = "";
        if(forceConsentSend)
            consentPageId = cmpConfig.getConsentPageId();

        JSONObject jsonObject = CmpRequestsBuilder.buildPostConsentsParams(applContext, consentStore, CmpManager.this.consentStore, consentPageId);
        if(jsonObject != null) {
            String[] consentPageIds = new String[]{cmpConfig.getConsentPageId()};
            CmpManager.this.networkApi.postConsentChoice(applContext, jsonObject, consentPageIds, forceConsentSend, new ChannelCallback() {
                @Override
                public void onFailure(Context context) {
                    CmpManager.this.consentStore.setConsentsSent(false);
                }

                @Override
                public void onError(Context context, ApiError errorData) {
                    CmpManager.this.consentStore.setConsentsSent(false);
                }

                @Override
                public void onSuccess(Context context, JSONObject dataObject) {
                    CmpManager.this.consentStore.setConsentsSent(true);
                }
            });
        } else {
            LogManager.log("CmpManager", "Couldn't properly create JSON to store cmp data on the server", LogManager.Level.DEBUG);
        }
    }

    /**
     * A missing key leaves its value null, and null is still stored. Example: a response with only
     * iab_consent_string clears the consents list. A JSONException after the string is read
     * likewise leaves the list null.
     */
    public final void updateConsentsFromResponse(Context context, JSONObject cmpJSONResponse) {
        String rawConsentString = null;
        String rawConsentList = null;
        try {
            if (cmpJSONResponse.has("iab_consent_string")) {
                rawConsentString = cmpJSONResponse.getString("iab_consent_string");
            }
            if (cmpJSONResponse.has("consents_list")) {
                JSONObject consents_list = cmpJSONResponse.getJSONObject("consents_list");
                rawConsentList = consents_list.toString();
            }
        } catch (JSONException jsonException) {
            LogManager.log("CmpManager", "Could not updateConsentsFromGetCmpResponse: " + jsonException, LogManager.Level.ERROR);
        }
        consentStore.setConsentsList(rawConsentList);
        if (cmpConfig == null || !cmpConfig.getConsentStringLocked()) {
            consentsManager.setConsentString(rawConsentString, context);
        }
        CmpConsentStore.storeCmpConsents(context, rawConsentList, consentsManager);
    }

    public boolean startCmp(Activity activity, CmpDisplayType cmpDisplayType){
        // With no configuration, an on-demand request is parked in displayPending and reported as
        // not shown; the next startCmp, such as the one from handleCmpJson, runs it as onDemand.
        if(cmpConfig == null &&  cmpDisplayType == CmpDisplayType.onDemand) {
            LogManager.log("CmpManager", "StartCmp wa called but we're waiting for Server consent config", LogManager.Level.DEBUG);
            displayPending = true;
            return false;  // wait for the server consent configuration
        }

        if (displayPending) {
            cmpDisplayType = CmpDisplayType.onDemand; // a request made while waiting for the configuration is shown as onDemand
            displayPending = false;
        }

        if(canDisplayCmp(activity, cmpDisplayType)){
            showCmp(activity, cmpDisplayType);
            return true;
        }
        else {
            // Settings requests do not report a completion
            if (cmpDisplayType != CmpDisplayType.settings) {
                if (cmpEventsHandler != null) {
                    cmpEventsHandler.onCMPCompletion(false, null);
                }
                cmpCallback.onCompletion(activity);
            }
            return false;
        }
    }

    /**
     * Resets only when consent was already asked; otherwise nothing changes.
     */
    public void resetCmpState(){
        if(consentStore.isConsentAsked()){
            consentStore.resetConsentState();
        }
    }

}
