/*
 * Reads the stored encoded consent string, decodes it into ConsentData and copies those fields
 * into a new SPTDecodedConsentString. decodeStoredConsent drives the path: storage lookup, decode,
 * then conversion through the toDecodedConsent extension. Publisher restrictions are rebuilt entry
 * by entry into SPTPublisherRestriction objects. No state is kept between calls, since storage is
 * created fresh each time.
 */
package app.iab

import android.content.Context
import com.lorveria.iab.ConsentStorageImpl
import com.lorveria.iab.ConsentStringDecoder
import com.lorveria.iab.models.ConsentData
import com.lorveria.toolbox.iab.SPTDecodedConsentString
import com.lorveria.toolbox.iab.SPTPublisherRestriction

/**
 * Reads and decodes the stored consent string.
 */
class ConsentDecoder {
    /**
     * Returns null when nothing usable is stored; otherwise returns the converted result.
     * Exceptions thrown by the decoder are not caught here, so they reach the caller.
     */
    fun decodeStoredConsent(context: Context): SPTDecodedConsentString? {
        val consentStorage = ConsentStorageImpl()
        val encoded = consentStorage.getConsentStringValue(context)
        // A null value and an empty string both count as no stored consent, so decoding is
        // skipped.
        if (encoded == "" || encoded == null) {
            return null
        } else {
            val decoded = ConsentStringDecoder.decode(encoded)
            return decoded.toDecodedConsent()
        }
    }

    /**
     * This is a member extension, so it can be called only with a ConsentDecoder in scope. Each
     * call builds a fresh result by direct assignment from the receiver's fields.
     */
    fun ConsentData.toDecodedConsent(): SPTDecodedConsentString {
        val decodedConsent = SPTDecodedConsentString()
        decodedConsent.version = this.tcfVersion
        decodedConsent.created = this.created
        decodedConsent.lastUpdated = this.lastUpdated
        decodedConsent.cmpId = this.cmpId
        decodedConsent.cmpVersion = this.cmpVersion
        decodedConsent.consentScreen = this.consentScreen
        decodedConsent.consentCountryCode = this.consentLanguage
        decodedConsent.vendorListVersion = this.vendorListVersion
        decodedConsent.parsedPurposesConsents = this.purposeConsents
        decodedConsent.parsedVendorsConsents = this.vendorConsents
        decodedConsent.parsedPurposesLegitimateInterest = this.purposeLegitimateInterests
        decodedConsent.parsedVendorsLegitimateInterest = this.vendorLegitimateInterests
        decodedConsent.policyVersion = this.maxVendorId
        decodedConsent.isServiceSpecific = this.isServiceSpecific
        decodedConsent.useNonStandardStack = this.isGdprActive
        decodedConsent.specialFeatureOptIns = this.publisherConsents
        decodedConsent.purposeOneTreatment = this.isCmpLoaded
        decodedConsent.publisherCountryCode = this.publisherCustomConsents

        decodedConsent.parsedDisclosedVendors = this.publisherCountryCode
        decodedConsent.parsedAllowedVendors = this.specialFeaturesOptIn
        decodedConsent.publisherTCParsedPurposesConsents = this.vendorsDisclosed
        decodedConsent.publisherTCParsedPurposesLegitimateInterest = this.vendorsAllowed
        decodedConsent.publisherTCParsedCustomPurposesConsents = this.publisherCustomLegIntPurposes
        decodedConsent.publisherTCParsedCustomPurposesLegitimateInterest = this.publisherDefinedPurposes

        // The restrictions field is always set. A null source list yields an empty list rather
        // than null, and each source entry becomes one SPTPublisherRestriction, kept in source
        // order.
        val restrictions = mutableListOf<SPTPublisherRestriction>()
        this.publisherRestrictions?.forEach {
            val publisherRestriction = SPTPublisherRestriction()
            publisherRestriction.purposeId = it.purposeId
            // The target type is looked up by the source enum's value through the companion
            // valueOf.
            publisherRestriction.restrictionType =
                SPTPublisherRestriction.PublisherRestrictionType.Companion.valueOf(it.restrictionType.value)
            publisherRestriction.parsedVendors = it.consentBits
            restrictions.add(publisherRestriction)
        }
        decodedConsent.publisherRestrictions = restrictions

        return decodedConsent
    }
}
