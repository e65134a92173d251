/*
 * Describes one publisher restriction as an id, a bit string of 1-based positions and a
 * restriction type decoded from an integer code. ConsentData.isAllowedByRestriction reads all
 * three to decide whether a purpose is restricted.
 */
package com.lorveria.iab.models;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

public class PublisherRestriction
{
	@Keep
	public enum PublisherRestrictionType {
		Restriction_NotAllowedByPublisher(0), //Purpose flatly disallowed by publisher
		Restriction_RequireConsent(1), //	Require Consent for this purpose
		Restriction_RequireLegitimateInterest(2), //Require Legitimate Interest for this purpose
		Restriction_Undefined(3);

		/**
		 * The static block below fills this map. The field must be declared before that block so
		 * the map already exists when the block runs.
		 */
		private static Map<Integer,PublisherRestrictionType> map = new HashMap<Integer,PublisherRestrictionType>();

		private int value;

		private PublisherRestrictionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}


		static {
			for (PublisherRestrictionType legEnum : PublisherRestrictionType.values()) {
				map.put(legEnum.value, legEnum);
			}
		}

		/**
		 * Looks up by numeric code, so 2 gives Restriction_RequireLegitimateInterest. Codes
		 * outside 0 to 3 return null. This overload takes an int, separate from the built-in
		 * valueOf(String).
		 */
		public static PublisherRestrictionType valueOf(int code) {
			return map.get(code);
		}
	}

	public int 		purposeId;
	public String 		consentBits;
	public PublisherRestrictionType 	restrictionType;

	public String getConsentBits() {
		return consentBits;
	}

	public void setPurposeId(int purposeId) {
		this.purposeId = purposeId;
	}

	public void setConsentBits(String consentBits) {
		this.consentBits = consentBits;
	}

	public int getPurposeId() {
		return purposeId;
	}

	/**
	 * Decodes through valueOf(int), so an unknown code leaves restrictionType null.
	 */
	public void setRestrictionType(int enumValue) {
		this.restrictionType = PublisherRestrictionType.valueOf(enumValue);
	}

	public PublisherRestrictionType getRestrictionType() {
		return restrictionType;
	}
}
