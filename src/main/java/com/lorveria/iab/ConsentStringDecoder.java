/*
 * Decodes IAB consent strings into a ConsentData model by turning each dot-separated base64url
 * segment into a string of '0'/'1' characters and reading fixed-width fields at bit offsets.
 * decode parses the core segment first, using the version it finds to choose the version 1 or
 * version 2 layout. It then offers each later segment to the disclosed-vendor, allowed-vendor and
 * publisher-TC parsers, and each parser acts only when the segment's 3-bit type matches its own.
 * Variable-length sections report how many bits they consumed, through BitSegment.bitLength, so
 * the next section's start can be computed. The readFlag, readString and readNumber helpers return
 * false, "" or -1 instead of failing when a field runs past the data.
 */
package com.lorveria.iab;

import android.util.Base64;

import androidx.annotation.Keep;

import com.lorveria.helper.LogManager;
import com.lorveria.iab.models.ConsentData;
import com.lorveria.iab.models.PublisherRestriction;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class ConsentStringDecoder {

  /**
   * Tells parseVendorSegment which segment type to accept and which ConsentData field to fill.
   */
  @Keep
  public enum TcfDecoderVendorStringType {disclosed, allowed}

  @Keep
  public enum SegmentType {
    SegmentTypeDisclosedVendors(1),
    SegmentTypeAllowedVendors(2),
    SegmentTypePublisherTC(3);

    private int value;
    /**
     * Filled by the static block below from each constant's number, so valueOf(int) is a plain
     * lookup.
     */
    private static Map<Integer, SegmentType> map = new HashMap<>();

      SegmentType(int value) {
      this.value = value;
    }

    static {
      // Maps each segment number to its constant. Numbers without a constant (0, 4 to 7, or -1
      // from a short segment) are absent from the map.
      for (SegmentType type : SegmentType.values()) {
        map.put(type.value, type);
      }
    }

    public int getValue() {
      return value;
    }

    /**
     * Overloads the enum's built-in valueOf(String). It returns null for unknown numbers, and
     * callers compare the result with a constant rather than dereferencing it.
     */
    public static SegmentType valueOf(int pageType) {
      return map.get(pageType);
    }
  }

  /**
   * Bit offsets and widths of the core segment fields, counted from the first bit of the decoded
   * segment. Each offset is the previous offset plus its length; for example, created at 6 plus 36
   * gives lastUpdated at 42, and so on up to 132. These are mutable statics shared by every
   * decode, so changing one shifts every later read.
   */
  public static int versionOffset = 0;
  public static int versionLength = 6;
  public static int createdOffset = 6;
  public static int createdLength = 36;
  public static int lastUpdatedOffset = 42;
  public static int lastUpdatedLength = 36;
  public static int cmpIdOffset = 78;
  public static int cmpIdLength = 12;
  public static int cmpVersionOffset = 90;
  public static int cmpVersionLength = 12;
  public static int consentScreenOffset = 102;
  public static int consentScreenLength = 6;
  public static int consentLanguageOffset = 108;
  public static int consentLanguageLength = 12;
  public static int vendorListVersionOffset = 120;
  public static int vendorListVersionLength = 12;
  /**
   * Width of the max-vendor-id field that opens each vendor section read by decodeSection.
   */
  public static int vendorBitsLengthWidth = 16;
  public static int maxVendorIdOffset = 132;
  public static int maxVendorIdLength = 6;
  /**
   * Version 2 fields continue the chain: 132 + 6 = 138 and 139 for two single-bit flags, 140 + 12
   * = 152, 152 + 24 = 176, 176 + 24 = 200 for one flag, and 201 + 12 = 213. The variable-length
   * sections begin at bit 213.
   */
  public static int purposeOneTreatmentOffset = 138;
  public static int useNonStandardStacksOffset = 139;
  public static int pubCustomOffset = 140;
  public static int pubCustomLength = 12;
  public static int pubConsentOffset = 152;
  public static int pubConsentLength = 24;
  public static int legitimateInterestsOffset = 176;
  public static int legitimateInterestsLength = 24;
  public static int publisherCustomFlagOffset = 200;
  public static int publisherCcOffset = 201;
  public static int publisherCcLength = 12;
  public static int publisherTcOffset = 213;
  /**
   * Widths used by the range encodings: a 12-bit entry count, and 16-bit start and end vendor ids.
   */
  public static int rangeCountLength = 12;
  public static int rangeStartWidth = 16;
  public static int rangeEndWidth = 16;
  public static int restrictionCountLength = 12;
  public static int restrictionPurposeIdLength = 6;
  public static int restrictionTypeLength = 2;
  public static int segmentTypeLength = 3;
  /**
   * These offsets are relative to a publisher-TC segment and sit after its 3-bit type field. With
   * 3 + 24 = 27 and 27 + 24 = 51, the 6-bit custom-purpose count starts at 51.
   */
  public static int publisherCustomStartOffset = 3;
  public static int publisherCustomStartLength = 24;
  public static int publisherIdOffset = 27;
  public static int publisherIdLength = 24;
  public static int publisherTcSegmentOffset = 51;
  public static int publisherTcLengthWidth = 6;

  /**
   * Version 1 layout: publisher consents follow directly after the vendor list version at 132, and
   * the vendor section starts at 132 + 24 = 156.
   */
  public static int pubConsentsOffset = 132;
  public static int pubConsentsLength = 24;
  public static int vendorSectionOffset = 156;

  public static String TAG = "ConsentStringDecoder";

  /**
   * Result of a variable-length section. The two fields describe different things and are usually
   * unequal.
   */
  public static class BitSegment {
    /**
     * One '0'/'1' character per vendor id, with the first character standing for vendor 1.
     */
    public String bits;
    /**
     * Number of source bits consumed, including any leading count or length fields, used to locate
     * the next section.
     */
    public int bitLength;
  }

  public static class PublisherRestrictionList {
    /**
     * Holds PublisherRestriction objects built by decodeRestrictions.
     */
    public ArrayList restrictions;
  }

  /**
   * Returns the largest element. Elements must be Integers for the casts, and an empty list throws
   * from get(0).
   */
  public static int maxOf(ArrayList list) {
    int max = (int) list.get(0);
    for (Object i : list) {
      if ((int) i > max) {
        max = (int) i;
      }
    }
    return max;
  }


  /**
   * Reads a 12-bit entry count, then entries that are each a 1-bit flag followed by either one
   * 16-bit id or a 16-bit start and end. Example: count 1, flag 1, start 3, end 5 sets {3,4,5} and
   * yields bits "00111" with bitLength 12 + 1 + 16 + 16 = 45.
   */
  public static ConsentStringDecoder.BitSegment decodeVendorRanges(StringBuilder bitString, int initialOffset) {
    StringBuilder vendorString = new StringBuilder();
    int cursor = initialOffset;
    int rangeCount = (int) readNumber(bitString, cursor, rangeCountLength);
    cursor += rangeCountLength;
    BitSet vendorIds = new BitSet();

    // The cursor check stops early on truncated data, even when the count claims more entries.
    for (int ii = 0; ii < rangeCount && cursor < bitString.length(); ii++) {

      boolean isRange = readFlag(bitString, cursor);
      cursor++;

      if (!isRange) {
        long singleId = readNumber(bitString, cursor, rangeStartWidth);
        cursor += rangeStartWidth;
        // A -1 from a truncated id is skipped rather than used as a BitSet index.
        if (singleId >= 0) {
          vendorIds.set((int) singleId);
        }
      } else {
        long startId = readNumber(bitString, cursor, rangeStartWidth);
        cursor += rangeStartWidth;
        long endId = readNumber(bitString, cursor, rangeEndWidth);
        cursor += rangeEndWidth;

        if (startId >= 0 && endId >= startId) {
          vendorIds.set((int) startId, (int) endId + 1);
        }
      }
    }

    // The output length follows the highest id set rather than any declared maximum. With no ids
    // set, length() is 0 and the bit string is empty.
    int maxVendorId = vendorIds.length() - 1;
    for (int i = 1; i <= maxVendorId; i++) {
      if (vendorIds.get(i)) {
        vendorString.append("1");
      } else {
        vendorString.append("0");
      }
    }

    ConsentStringDecoder.BitSegment seg = new ConsentStringDecoder.BitSegment();
    seg.bits = vendorString.toString();
    seg.bitLength = cursor - initialOffset;
    return seg;
  }

  /**
   * Reads one selector bit first. When it is 0, the next maxVendorId bits are copied as-is, so a
   * maxVendorId of 4 with bits "1010" gives "1010" and bitLength 5. When it is 1, the bits are
   * rebuilt from range entries laid out as in decodeVendorRanges, then padded to exactly
   * maxVendorId characters.
   */
  public static ConsentStringDecoder.BitSegment decodeBitField(StringBuilder bitString, int initialOffset, int maxVendorId, boolean isRangeEncoding) {

    StringBuilder vendorString = new StringBuilder();

    int cursor = initialOffset;
    boolean isBitField = readFlag(bitString, cursor++);

    if (!isBitField) {
      vendorString = new StringBuilder(readString(bitString, cursor, maxVendorId));
      cursor = cursor + maxVendorId;
    } else {
      boolean defaultConsent = false;

      // Only range encoding has a default bit. When it is set, the output is inverted: listed ids
      // become '0' and all others '1'. For example, ids {2} with maxVendorId 3 give "101".
      if (isRangeEncoding) {
        defaultConsent = readFlag(bitString, cursor++);
      }
      int numEntries = (int) readNumber(bitString, cursor, rangeCountLength);
      cursor += rangeCountLength;
      BitSet vendorIds = new BitSet();

      for (int ii = 0; ii < numEntries && cursor < bitString.length(); ii++) {
        boolean isRange = readFlag(bitString, cursor);
        cursor = cursor + 1;
        if (!isRange) {
          long singleId = readNumber(bitString, cursor, rangeStartWidth);
          cursor = cursor + rangeStartWidth;
          if (singleId >= 0) {
            vendorIds.set((int) singleId);
          }
        } else {
          long startId = readNumber(bitString, cursor, rangeStartWidth);
          cursor = cursor + rangeStartWidth;
          long endId = readNumber(bitString, cursor, rangeEndWidth);
          cursor = cursor + rangeEndWidth;
          if (startId >= 0 && endId >= startId) {
            vendorIds.set((int) startId, (int) endId + 1);
          }
        }
      }
      // Starting at 1 and stopping at maxVendorId makes the result exactly maxVendorId long, so
      // ids above the maximum are dropped. A -1 maximum from a short read produces an empty
      // string.
      for (int i = 1; i <= maxVendorId; i++) {
        boolean vectorBit = vendorIds.get(i);

        if (vectorBit) {
          vendorString.append(defaultConsent ? "0" : "1");
        } else {
          vendorString.append(defaultConsent ? "1" : "0");
        }
      }
    }

    BitSegment seg = new BitSegment();
    seg.bits = vendorString.toString();
    seg.bitLength = cursor - initialOffset;
    return seg;
  }


  /**
   * A vendor section is a 16-bit max vendor id followed by a bit field sized by it.
   */
  public static ConsentStringDecoder.BitSegment decodeSection(StringBuilder bitString, int initialCursor, boolean isRangeEncoding) {
    int cursor = initialCursor;
    int maxVendorId = (int) readNumber(bitString, cursor, vendorBitsLengthWidth);
    cursor = cursor + vendorBitsLengthWidth;
    ConsentStringDecoder.BitSegment section = decodeBitField(bitString, cursor, maxVendorId, isRangeEncoding);
    // Adds the 16-bit header to the consumed count, so a 5-bit field reports 21.
    section.bitLength = (cursor + section.bitLength) - initialCursor;
    return section;
  }

  /**
   * Each 6-bit value is an offset from 'A', so 12 bits holding 4 and 13 give "EN". A length that
   * is not a multiple of 6 is logged and yields "".
   */
  public static String decodeSixBitString(StringBuilder bitString, int cursor, int numBits) {
    if (numBits % 6 != 0) {
      LogManager.log(TAG, "SPTIabConsentStringParser: Invalid 6 bit char encoded string (not a 6 multiple)", LogManager.Level.WARNING);
      return "";
    }
    int numChars = numBits / 6;
    StringBuilder vendorString = new StringBuilder();

    for (int i = 0; i < numChars; i++) {
      long charCode = readNumber(bitString, cursor + (6 * i), 6);
      // A short read returns -1 here, which produces the character just before 'A'.
      vendorString.append((char) ('A' + charCode));
    }

    return vendorString.toString();
  }

  /**
   * Emits each byte most significant bit first, so byte 5 becomes "00000101". The output length is
   * always a multiple of 8.
   */
  public static StringBuilder toBitString(byte[] rangeBytes) {
    StringBuilder bitString = new StringBuilder();
    for (byte b : rangeBytes) {
      for (int i = 0; i < 8; i++) {
        bitString.append((b & 0x80) != 0 ? 1 : 0);
        b <<= 1;
      }
    }
    return bitString;
  }

  /**
   * Re-decodes the segment and checks its 3-bit type against the requested kind. Only on a match
   * does it read a vendor section starting right after the type field, with no default bit.
   */
  public static void parseVendorSegment(ConsentData consentData, TcfDecoderVendorStringType type, String vendorString) {
    byte[] vendorBytes = decodeBase64(vendorString);
    StringBuilder vendorBitString = toBitString(vendorBytes);
    ConsentStringDecoder.SegmentType segmentType = SegmentType.valueOf((int) readNumber(vendorBitString, 0, segmentTypeLength));

    if (type == TcfDecoderVendorStringType.disclosed) {
      // A mismatch returns before the allowed check, but a segment has only one type, so no match
      // is lost.
      if (segmentType != ConsentStringDecoder.SegmentType.SegmentTypeDisclosedVendors) { return;}

      ConsentStringDecoder.BitSegment vendors = decodeSection(vendorBitString, segmentTypeLength, false);
      String disclosedVendors = vendors.bits;

      consentData.setVendorsDisclosed(disclosedVendors);
    }
    if (type == TcfDecoderVendorStringType.allowed) {
      if (segmentType != ConsentStringDecoder.SegmentType.SegmentTypeAllowedVendors) { return; }
      ConsentStringDecoder.BitSegment vendors = decodeSection(vendorBitString, segmentTypeLength, false);

      consentData.setVendorsAllowed(vendors.bits);
    }
  }

  /**
   * The fields up to the vendor list version are read identically for both versions. The version
   * value then selects which layout the rest of the segment follows.
   */
  public static void parseCoreSegment(ConsentData consentData, String coreString) {
    byte[] coreBytes = decodeBase64(coreString);
    StringBuilder bitString = toBitString(coreBytes);

    int version = (int) readNumber(bitString, versionOffset, versionLength);
    consentData.setTcfVersion(version);
    consentData.setCreated(readDate(bitString, createdOffset, createdLength));
    consentData.setLastUpdated(readDate(bitString, lastUpdatedOffset, lastUpdatedLength));
    consentData.setCmpId((int) readNumber(bitString, cmpIdOffset, cmpIdLength));
    consentData.setCmpVersion((int) readNumber(bitString, cmpVersionOffset, cmpVersionLength));
    consentData.setConsentScreen((int) readNumber(bitString, consentScreenOffset, consentScreenLength));
    String consentLanguage = decodeSixBitString(bitString, consentLanguageOffset, consentLanguageLength);
    consentData.setConsentLanguage(consentLanguage);

    consentData.setVendorListVersion((int) readNumber(bitString, vendorListVersionOffset, vendorListVersionLength));

    // Any version other than 1 or 2 stops after the common fields.
    if (version == 1) {
      String publisherConsents = readString(bitString, pubConsentsOffset, pubConsentsLength);
      consentData.setPublisherConsents(publisherConsents);
      ConsentStringDecoder.BitSegment vendors = decodeSection(bitString, vendorSectionOffset, true);
      String vendorLegitimateInterests = vendors.bits;
      consentData.setVendorLegitimateInterests(vendorLegitimateInterests);
    } else if (version == 2) {
      consentData.setMaxVendorId((int) readNumber(bitString, maxVendorIdOffset, maxVendorIdLength));
      consentData.setPurposeOneTreatment(readFlag(bitString, purposeOneTreatmentOffset));
      consentData.setUseNonStandardStacks(readFlag(bitString, useNonStandardStacksOffset));
      consentData.setPublisherCustom(readString(bitString, pubCustomOffset, pubCustomLength));
      consentData.setPublisherConsents(readString(bitString, pubConsentOffset, pubConsentLength));
      consentData.setLegitimateInterests(readString(bitString, legitimateInterestsOffset, legitimateInterestsLength));
      consentData.setPublisherCustomFlag(readFlag(bitString, publisherCustomFlagOffset));
      String publisherCountryCode = decodeSixBitString(bitString, publisherCcOffset, publisherCcLength);
      consentData.setPublisherCountryCode(publisherCountryCode);

      // This first section is stored as vendor legitimate interests, whatever its local name
      // suggests.
      ConsentStringDecoder.BitSegment purposeLegitimateInterestsSection = decodeSection(bitString, publisherTcOffset, false);
      String vendorLegitimateInterests = purposeLegitimateInterestsSection.bits;
      consentData.setVendorLegitimateInterests(vendorLegitimateInterests);

      ConsentStringDecoder.BitSegment vendorConsentsSection = decodeSection(bitString, publisherTcOffset + purposeLegitimateInterestsSection.bitLength, false);
      String vendorConsents = vendorConsentsSection.bits;
      consentData.setVendorConsents(vendorConsents);

      // Restrictions begin only after both variable sections, so both bitLength values must
      // include their headers.
      ConsentStringDecoder.PublisherRestrictionList restrictionList = decodeRestrictions(bitString, publisherTcOffset + purposeLegitimateInterestsSection.bitLength + vendorConsentsSection.bitLength);
      consentData.setPublisherRestrictions(restrictionList.restrictions);
    }
  }

  public static byte[] decodeBase64(String base64String) {
    // Maps the URL-safe characters '_' and '-' back to the standard alphabet so that
    // Base64.DEFAULT can decode them.
    String modifiedBase64String = base64String.replaceAll("_", "/").replaceAll("-", "+");
    return Base64.decode(modifiedBase64String, Base64.DEFAULT);
  }

  /**
   * Always returns a ConsentData object. A truncated core segment leaves its fields at whatever
   * the read helpers fall back to, such as a version of -1.
   */
  public static ConsentData decode(String consentString) {
    ConsentData consentData = new ConsentData();
    String[] segments = consentString.split("\\.");
    if (segments.length == 0) return consentData;

    parseCoreSegment(consentData, segments[0]);
    // A zero version ends decoding before any further segment is parsed.
    if (consentData.getTcfVersion() == 0) return consentData;

    if (segments.length <= 1) return consentData;

    int index = 1;
    // Every later segment is handed to all three parsers. Each one decodes the segment itself and
    // ignores it unless the type matches, so each segment fills at most one group of fields.
    while (index < segments.length) {
      String segment = segments[index++];
      parseVendorSegment(consentData, ConsentStringDecoder.TcfDecoderVendorStringType.disclosed, segment);
      parseVendorSegment(consentData, ConsentStringDecoder.TcfDecoderVendorStringType.allowed, segment);
      parsePublisherSegment(consentData, segment);
    }

    return consentData;
  }


  public static boolean readFlag(StringBuilder bitString, int cursor) {
    // Positions outside the data read as false, so truncated flags default to off.
    if (cursor < 0 || bitString.length() <= cursor) return false;
    return   (bitString.charAt(cursor) == '0' ? false : true);
  }

  public static String readString(StringBuilder bitString, int cursor, int numBits) {
    // The result is clipped at the end of the data, so it can be shorter than numBits.
    if (cursor < 0 || cursor >= bitString.length() || numBits <= 0) return "";
    return bitString.substring(cursor, Math.min(cursor + numBits, bitString.length()));
  }

  public static long readNumber(StringBuilder bitString, int cursor, int numBits) {
    // Returns -1 whenever the whole field does not fit; otherwise it parses the bits as base 2, so
    // "101" gives 5.
    if (cursor < 0 || bitString.length() < (cursor + numBits)) return -1;
    return Long.parseLong(bitString.substring(cursor, cursor + numBits), 2);
  }



  /**
   * Acts only on segments of type 3. It reads two 24-bit fields, then a 6-bit count n followed by
   * two n-bit strings.
   */
  public static void parsePublisherSegment(ConsentData consentData, String publisherString) {
    byte[] publisherBytes = decodeBase64(publisherString);
    StringBuilder bitString = toBitString(publisherBytes);
    ConsentStringDecoder.SegmentType segmentType = SegmentType.valueOf((int) readNumber(bitString, 0, segmentTypeLength));

    if (segmentType != ConsentStringDecoder.SegmentType.SegmentTypePublisherTC) {
      return;
    }

    consentData.setPublisherPurposes(readString(bitString, publisherCustomStartOffset, publisherCustomStartLength));
    consentData.setPublisherId(readString(bitString, publisherIdOffset, publisherIdLength));
    // With n = 5, the consents occupy bits 57 to 61 and the legitimate interests bits 62 to 66. A
    // -1 from a short segment makes both reads return "".
    int numBits = (int) readNumber(bitString, publisherTcSegmentOffset, publisherTcLengthWidth);

    // Two custom purpose bit strings of the same length follow the length field
    consentData.setCustomPurposesConsents(readString(bitString, publisherTcSegmentOffset + publisherTcLengthWidth, numBits));

    consentData.setCustomPurposesLegitimateInterests(readString(bitString, publisherTcSegmentOffset + publisherTcLengthWidth + numBits, numBits));
  }

  /**
   * Reads a 12-bit restriction count. A short read gives -1, which leaves the list empty.
   */
  public static ConsentStringDecoder.PublisherRestrictionList decodeRestrictions(StringBuilder bitString, int cursor) {
    long numRestrictions = readNumber(bitString, cursor, restrictionCountLength);
    cursor += restrictionCountLength;
    // Clamping keeps a -1 count from being passed as a negative capacity, which ArrayList rejects.
    ArrayList restrictions = new ArrayList((int) Math.max(numRestrictions, 0));
    for (int i = 0; i < (int) numRestrictions && cursor < bitString.length(); i++) {

      // Each restriction contains (in this order):
      //   - 6 bits - restriction's Purpose ID
      //   - 2 bits - restriction's type
      //   - vendors section bit string, contains enumeration of vendor ids
      int purposeId = (int) readNumber(bitString, cursor, restrictionPurposeIdLength);
      cursor += restrictionPurposeIdLength;
      int restrictionType = (int) readNumber(bitString, cursor, restrictionTypeLength);
      cursor += restrictionTypeLength;
      // The vendor list uses the plain range encoding, with no selector or default bit. One
      // restriction with the 45-bit example range consumes 6 + 2 + 45 = 53 bits.
      BitSegment vendors = decodeVendorRanges(bitString, cursor);
      cursor += vendors.bitLength;

      PublisherRestriction restriction = new PublisherRestriction();
      restriction.setPurposeId(purposeId);
      restriction.setRestrictionType(restrictionType);
      restriction.setVendorIds(vendors.bits);

      // After parsing vendor ids list, appending it to the publisher restriction object and adding
      // to restrictions collection
      restrictions.add(restriction);
    }

    PublisherRestrictionList restrictionList = new PublisherRestrictionList();
    restrictionList.restrictions = restrictions;

    return restrictionList;
  }

  public static Date readDate(StringBuilder bitString, int cursor, int numBits) {
    // The field counts tenths of a second, and multiplying by 100 converts it to the milliseconds
    // that Date expects. A short read gives -1 and so a Date 100 ms before the epoch.
    long ds = readNumber(bitString, cursor, numBits) * 100;
    return new Date(ds);
  }


}
