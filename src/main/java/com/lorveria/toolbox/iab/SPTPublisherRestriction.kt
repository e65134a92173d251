package com.lorveria.toolbox.iab

/**
 * Publisher Restriction class
 */
class SPTPublisherRestriction {
    /**
     * Purpose ID for Publisher Restriction
     */
    var purposeId: Int = 0

    /**
     * Vendors identifiers for Publisher Restriction
     */
    var parsedVendors: String? = null

    /**
     * Publisher restriction type for Publisher Restriction
     * <ul>
     * <li>0 =&gt; Purpose flatly not allowed by publisher</li>
     * <li>1 =&gt; Require consent</li>
     * <li>2 =&gt; Require legitimate interest</li>
     * <li>3 =&gt; Undefined restriction type</li>
     * </ul>
     */
    var restrictionType = PublisherRestrictionType.RESTRICTION_UNDEFINED

    enum class PublisherRestrictionType(val value: Int) {
        RESTRICTION_NOT_ALLOWED_BY_PUBLISHER(0),
        RESTRICTION_REQUIRE_CONSENT(1),
        RESTRICTION_REQUIRE_LEGITIMATE_INTEREST(2),
        RESTRICTION_UNDEFINED(3);

        companion object {
            private val map: Map<Int, PublisherRestrictionType>

            init {
                // Keyed by numeric code; the codes are unique, so no entry overwrites another.
                map = values().associateBy { it.value }
            }

            /**
             * Unknown codes, including negatives or values above 3, fall back to
             * RESTRICTION_UNDEFINED instead of throwing like the generated valueOf(String).
             */
            fun valueOf(restrictionType: Int): PublisherRestrictionType {
                return map[restrictionType] ?: RESTRICTION_UNDEFINED
            }
        }
    }

}
