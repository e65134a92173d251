/*
 * Implements ConsentStorageApi by decoding a consent string once and routing the results into one
 * of two preference stores. TCF version 2 strings go to TcfStorage under IABTCF_ keys, and
 * anything else goes to ConsentStorage under IABConsent_ keys. Reads then decide which store to
 * use by decoding the currently stored string again, via getConsentStringValue and isTcfV2Active.
 * The remaining flags are passed straight to ConsentPreferences. Some of these depend on a key
 * saved earlier by setCustomConsents or setVendorConsents, so those setters must run before the
 * calls that read the key back.
 */
package com.lorveria.iab;

import android.content.Context;

import com.google.gson.Gson;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.models.ConsentData;

import app.iab.ConsentPreferences;

public class ConsentStorageImpl implements ConsentStorageApi {

    @Override
    public void setTcString(String tcString, Context context) {
        // The whole string is decoded here, and the version it yields picks the store below. The
        // Gson JSON dump is only logged at verbose level.
        ConsentData consentData = ConsentStringDecoder.decode(tcString);
        String json = new Gson().toJson(consentData);
        LogManager.log("ConsentStorageImpl", "setConsentString model: ", LogManager.Level.VERBOSE);
        LogManager.log("ConsentStorageImpl", json, LogManager.Level.VERBOSE);

        // Only version 2 takes this branch. Versions 1, 0 and -1 (from a core segment too short to
        // read) all fall through to the legacy store.
        if (consentData.getTcfVersion() == 2) {
            TcfStorage.setTcString(context,tcString);

            // Each TcfStorage call opens its own editor and applies one key, so these writes are
            // independent and are not committed as a unit.
            TcfStorage.setCmpSdkId(context,consentData.getCmpId());
            TcfStorage.setCmpSdkVersion(context,consentData.getCmpVersion());
            TcfStorage.setPolicyVersion(context,consentData.getMaxVendorId());

            TcfStorage.setPublisherCc(context,consentData.getPublisherCountryCode());
            TcfStorage.setPurposeOneTreatment(context,consentData.isCmpLoadedFlag());
            TcfStorage.setUseNonStandardStacks(context,consentData.isGdprApplies());

            TcfStorage.setVendorConsents(context,consentData.getPurposeLegitimateInterests());
            TcfStorage.setVendorLegitimateInterests(context,consentData.getVendorLegitimateInterests());

            TcfStorage.setPurposeConsents(context,consentData.getPurposeConsents());
            TcfStorage.setPurposeLegitimateInterests(context,consentData.getVendorConsents());
            TcfStorage.setSpecialFeaturesOptIns(context,consentData.getPublisherConsents());

            TcfStorage.setPublisherConsent(context,consentData.getVendorsDisclosed());
            TcfStorage.setPublisherLegitimateInterests(context,consentData.getVendorsAllowed());

            TcfStorage.setPublisherCustomConsents(context,consentData.getPublisherCustomLegIntPurposes());
            TcfStorage.setPublisherCustomLegitimateInterests(context,consentData.getPublisherDefinedPurposes());

            // TcfStorage writes one key per restriction, suffixed with that restriction's purpose
            // id.
            TcfStorage.setPublisherRestrictions(context,consentData.getPublisherRestrictions());

        } else {
            // The raw string is saved so that getConsentStringValue can later find and re-decode
            // it.
            ConsentStorage.setConsentString(context, tcString);
            ConsentStorage.setParsedVendorConsents(context,consentData.getPurposeLegitimateInterests());
            ConsentStorage.setParsedPurposeConsents(context,consentData.getPurposeConsents());
        }
    }

    /**
     * Writes the same code to both stores, so getSubjectToGdprValue gets a consistent answer
     * whichever store the current string's version selects.
     */
    public void setSubjectToGdprAndStore(ConsentStorage.SubjectToGdpr subjectToGdpr, Context context) {
        ConsentStorage.setSubjectToGdpr(context, subjectToGdpr);
        TcfStorage.setSubjectToGdpr(context,subjectToGdpr);
    }

    @Override
    public void setSubjectToCcpa(Boolean subjectToCcpa, Context context) {
        ConsentPreferences.setIabGeoDataMode(context,subjectToCcpa);
    }

    public ConsentStorage.SubjectToGdpr getSubjectToGdprValue(Context context){

        // Decodes the stored string only to read its version. A non-version-2 or empty string
        // reads the legacy key instead.
        String tcString = getConsentStringValue(context);
        ConsentData consentData = ConsentStringDecoder.decode(tcString);

        if(consentData.getTcfVersion() == 2){ return TcfStorage.getSubjectToGdpr(context); }

        return ConsentStorage.getSubjectToGdpr(context);
    }

    @Override
    public Boolean getPublisherNeedsConsent(Context context) {
        return ConsentPreferences.getGeoMediaConsent(context,ConsentPreferences.getGeoMediaKey(context));
    }

    @Override
    public Boolean getUseNonStandardStacks(Context context){
        return ConsentPreferences.getGeoDataConsent(context,ConsentPreferences.getGeoDataKey(context));
    }

    @Override
    public void setUseNonStandardStacks(Boolean value, String stackName, Context context) {
        // A null value is coerced to false before it is stored.
        if (value == null) value = false;
        ConsentPreferences.putFlag(context, value, stackName);
    }

    @Override
    public void setPurposeOneTreatment(Boolean purposeOneTreatment, Context context){
        ConsentPreferences.setSpecialFeature1(context,purposeOneTreatment);
    }

    @Override
    public Boolean getServiceSpecific(Context context){
        return ConsentPreferences.getSptConsent(context);
    }

    @Override
    public void setServiceSpecific(Boolean value, Context context) {
        ConsentPreferences.saveSptConsent(context,value);
    }

    @Override
    public Boolean getSubjectToCcpa(Context context) {
        return ConsentPreferences.getSpecialFeature1(context);
    }

    @Override
    public String getConsentStringValue(Context context) {
        String tcString = TcfStorage.getTcString(context);
        // A non-empty TCF v2 string wins. Otherwise the legacy string is returned, which is empty
        // when nothing was ever stored.
        if(tcString != null && !tcString.isEmpty()){ return tcString; }
        return ConsentStorage.getConsentString(context);
    }

    @Override
    public void setCustomConsents(String consentsName, Context context) {
        ConsentPreferences.setGeoMediaKey(context,consentsName);
    }

    @Override
    public void setVendorConsents(String vendorConsentName, Context context) {
        ConsentPreferences.setGeoDataKey(context,vendorConsentName);
    }

    @Override
    public void setPublisherCustomConsents(Boolean publisherCustomConsents, Context context) {
        // The key is whatever setCustomConsents last stored as the geo media key, so
        // setCustomConsents must be called first.
        String consentsKey = ConsentPreferences.getGeoMediaKey(context);
        ConsentPreferences.putConsentBoolean(context,consentsKey,publisherCustomConsents);
    }

    @Override
    public void setPublisherConsentDefault(Boolean publisherNeedsConsent, Context context) {
        // The default is written only while no TCF v2 string is stored. It goes under the key that
        // setVendorConsents saved as the geo data key.
        String tcfString = TcfStorage.getTcString(context);

        if (tcfString.equals("")) {
            String consentsKey = ConsentPreferences.getGeoDataKey(context);
            ConsentPreferences.putConsentFlag(context,consentsKey,publisherNeedsConsent);
        }
    }

    @Override
    public String getPurposeConsents(Context context){
        // Each call re-decodes the stored consent string to choose between the TCF v2 and legacy
        // purpose bit strings.
        if(isTcfV2Active(context)){
            return TcfStorage.getPurposeConsents(context);
        }
        return ConsentStorage.getParsedPurposeConsents(context);
    }

    @Override
    public String getVendorConsents(Context context){
        if(isTcfV2Active(context)){
            return TcfStorage.getVendorConsents(context);
        }
        return ConsentStorage.getParsedVendorConsents(context);
    }

    public final boolean isTcfV2String(String tcfString){
        // Runs a full decode just to compare the version field with 2.
        ConsentData consentData = ConsentStringDecoder.decode(tcfString);
        return consentData.getTcfVersion() == 2;
    }

    public final boolean isTcfV2Active(Context context){
        String tcfString = getConsentStringValue(context);
        return isTcfV2String(tcfString);
    }

    public Boolean getPublisherCustomConsents(String keyword, Context context) {
        return ConsentPreferences.getFlag(context,keyword);
    }

    public Boolean getPublisherRestrictionValue(String purposeId, Context context) {
        return ConsentPreferences.getFlag(context,purposeId);    }

    public Boolean getAllowEuConsent(Context context) {
        return ConsentPreferences.getIabGeoDataMode(context);
    }
}
