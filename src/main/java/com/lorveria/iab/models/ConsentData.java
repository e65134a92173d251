/*
 * Holds one parsed consent record as public fields with matching accessors, and answers consent
 * questions over its bit-string fields. Each bit string holds one character per position, counted
 * from 1, and only the character '1' counts as set. isBitSet is the shared test behind
 * hasPurposeConsent, hasVendorConsent, hasPublisherConsent and both legitimate-interest checks.
 * isAllowedByRestriction combines the publisherRestrictions list with those legitimate-interest
 * bits. Setters assign without checks, and each query answers false for a null string or list
 * instead of failing.
 */
package com.lorveria.iab.models;

import java.util.ArrayList;
import java.util.Date;

public class ConsentData
{
	/**
	 * Every field is public, so callers can write it directly without the setters, which add no
	 * validation either.
	 */
	public int  tcfVersion;
	public Date created;
	public Date lastUpdated;
	public int  cmpId;
	public int  cmpVersion;
	public int  consentScreen;
	public String consentLanguage;
	public int vendorListVersion;
	/**
	 * Bit strings like this one are read by isBitSet at a 1-based position, one character per
	 * purpose, vendor or publisher entry.
	 */
	public String purposeConsents;

	public String purposeLegitimateInterests;
	public String publisherConsents;
	public String vendorConsents;
	public String vendorLegitimateInterests;
	public String publisherCustomConsents;
	public String publisherDefinedPurposes;
	public String publisherCustomLegIntPurposes;
	public String specialFeaturesOptIn;
	public String vendorsDisclosed;
	public String vendorsAllowed;
	public String publisherCountryCode;
	public boolean gdprApplies;
	public boolean cmpLoaded;
	public boolean serviceSpecific;
	public int maxVendorId;

	/**
	 * Raw list. isAllowedByRestriction casts each element to PublisherRestriction as it scans, so
	 * an element of any other type throws ClassCastException when it is reached.
	 */
	public ArrayList publisherRestrictions;

	public void setPurposeLegitimateInterests(String purposeLegitimateInterests) {
		this.purposeLegitimateInterests = purposeLegitimateInterests;
	}

	public String getSpecialFeaturesOptIn() {
		return specialFeaturesOptIn;
	}

	public void setCmpVersion(int cmpVersion) {
		this.cmpVersion = cmpVersion;
	}

	public void setVendorLegitimateInterests(String vendorLegitimateInterests) {
		this.vendorLegitimateInterests = vendorLegitimateInterests;
	}

	public String getPublisherCountryCode() {
		return publisherCountryCode;
	}

	public void setConsentScreen(int consentScreen) {
		this.consentScreen = consentScreen;
	}

	public void setPublisherCustomConsents(String publisherCustomConsents) {
		this.publisherCustomConsents = publisherCustomConsents;
	}

	public String getPurposeConsents() {
		return purposeConsents;
	}

	public void setMaxVendorId(int maxVendorId) {
		this.maxVendorId = maxVendorId;
	}

	public void setPublisherCustomLegIntPurposes(String publisherCustomLegIntPurposes) {
		this.publisherCustomLegIntPurposes = publisherCustomLegIntPurposes;
	}

	public String getVendorConsents() {
		return vendorConsents;
	}

	public void setVendorListVersion(int vendorListVersion) {
		this.vendorListVersion = vendorListVersion;
	}

	public void setPublisherDefinedPurposes(String publisherDefinedPurposes) {
		this.publisherDefinedPurposes = publisherDefinedPurposes;
	}

	public String getPurposeLegitimateInterests() {
		return purposeLegitimateInterests;
	}

	public void setTcfVersion(int tcfVersion) {
		this.tcfVersion = tcfVersion;
	}

	public void setVendorsDisclosed(String vendorsDisclosed) {
		this.vendorsDisclosed = vendorsDisclosed;
	}

	public String getVendorLegitimateInterests() {
		return vendorLegitimateInterests;
	}

	public void setVendorsAllowed(String vendorsAllowed) {
		this.vendorsAllowed = vendorsAllowed;
	}

	public int getMaxVendorId() {
		return maxVendorId;
	}

	public void setPublisherConsents(String publisherConsents) {
		this.publisherConsents = publisherConsents;
	}

	public String getPublisherCustomConsents() {
		return publisherCustomConsents;
	}

	public ArrayList getPublisherRestrictions() {
		return publisherRestrictions;
	}

	public String getPublisherCustomLegIntPurposes() {
		return publisherCustomLegIntPurposes;
	}

	public String getPublisherDefinedPurposes() {
		return publisherDefinedPurposes;
	}

	public String getVendorsDisclosed() {
		return vendorsDisclosed;
	}

	public String getVendorsAllowed() {
		return vendorsAllowed;
	}

	public boolean isGdprApplies() {
		return gdprApplies;
	}

	public boolean isCmpLoaded() {
		return cmpLoaded;
	}

	public int getCmpId() {
		return cmpId;
	}

	public String getPublisherConsents() {
		return publisherConsents;
	}

	public void setConsentLanguage(String consentLanguage) {
		this.consentLanguage = consentLanguage;
	}

	/**
	 * Returns the same gdprApplies field as isGdprApplies, so the two getters always agree.
	 */
	public boolean isGdprActive() {
		return gdprApplies;
	}

	public void setPublisherRestrictions(ArrayList publisherRestrictions) {
		this.publisherRestrictions = publisherRestrictions;
	}

	public int getVendorListVersion() {
		return vendorListVersion;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public int getTcfVersion() {
		return tcfVersion;
	}

	public void setCmpLoaded(boolean cmpLoaded) {
		this.cmpLoaded = cmpLoaded;
	}

	/**
	 * Returns the same field as isCmpLoaded.
	 */
	public boolean isCmpLoadedFlag() {
		return cmpLoaded;
	}


	/**
	 * Position n reads charAt(n - 1). For data "101", bit 1 is set, bit 2 is not, and bit 4 is
	 * false because the length 3 is below 4. A null string is also false. Positions must be at
	 * least 1, because 0 reaches charAt(-1), which throws.
	 */
	public static boolean isBitSet(String data, int bitNumber)
	{
		return data != null && data.length() >= bitNumber && data.charAt(bitNumber - 1) == '1';
	}

	public boolean hasPurposeConsent(int purposeIndex)
	{
		return isBitSet(purposeConsents,purposeIndex);
	}

	public boolean isServiceSpecific()
	{
		return serviceSpecific;
	}

	/**
	 * Scans the restrictions in list order. The first entry whose purposeId equals vendorId and
	 * whose consentBits have purposeIndex set decides the answer. With no such entry, or with a
	 * null list, the result is false.
	 */
	public boolean isAllowedByRestriction(int purposeIndex,int vendorId)
	{
		if (publisherRestrictions == null)
			return false;

		for (Object pubRes1 : publisherRestrictions)
		{
			PublisherRestriction pubRes = (PublisherRestriction) pubRes1;
			if (pubRes.getPurposeId() == vendorId && isBitSet(pubRes.getConsentBits(), purposeIndex))
			{
				PublisherRestriction.PublisherRestrictionType restriction = pubRes.getRestrictionType();
				switch (restriction)
				{
					case Restriction_NotAllowedByPublisher:
						return true;
					// Under a consent requirement the result is true unless the purpose's
					// legitimate-interest bit at purposeIndex is set.
					case Restriction_RequireConsent:
						return !hasPurposeLegitimateInterest(purposeIndex);
					// True only when neither the purpose nor the vendor legitimate-interest string
					// has a '1' at position purposeIndex. For example, "0" in both gives true, and
					// a '1' in either gives false.
					case Restriction_RequireLegitimateInterest:
						return !hasPurposeLegitimateInterest(purposeIndex) && !hasVendorLegitimateInterest(purposeIndex);
					// Undefined ends the scan with false instead of moving on to later entries.
					case Restriction_Undefined:
						return false;
				}
			}
		}
		return false;
	}
	public int getCmpVersion() {
		return cmpVersion;
	}

	public void setSpecialFeaturesOptIn(String specialFeaturesOptIn) {
		this.specialFeaturesOptIn = specialFeaturesOptIn;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setServiceSpecific(boolean serviceSpecific) {
		this.serviceSpecific = serviceSpecific;
	}

	/**
	 * Vendor ids index vendorConsents directly, so vendor 5 reads the fifth character.
	 */
	public boolean hasVendorConsent(int vendorId)
	{
		return isBitSet(vendorConsents,vendorId);
	}
	public String getConsentLanguage() {
		return consentLanguage;
	}

	public void setPublisherCountryCode(String publisherCountryCode) {
		this.publisherCountryCode = publisherCountryCode;
	}

	public void setGdprApplies(boolean gdprApplies) {
		this.gdprApplies = gdprApplies;
	}

	public boolean hasPublisherConsent(int index)
	{
		return isBitSet(publisherConsents,index);
	}
	public int getConsentScreen() {
		return consentScreen;
	}

	public void setPurposeConsents(String purposeConsents) {
		this.purposeConsents = purposeConsents;
	}

	public boolean hasPurposeLegitimateInterest(int index)
	{
		return isBitSet(purposeLegitimateInterests,index);
	}

	public Date getCreated() {
		return created;
	}

	public void setVendorConsents(String vendorConsents) {
		this.vendorConsents = vendorConsents;
	}

	public boolean hasVendorLegitimateInterest(int vendorId)
	{
		return isBitSet(vendorLegitimateInterests,vendorId);
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setCmpId(int cmpId) {
		this.cmpId = cmpId;
	}
}
