/*
 * Holds seventeen immutable settings values, fixed at construction, and gives them value
 * semantics. Two instances are equal exactly when every field matches, and the hash is built only
 * from those same fields.
 */
package app.bundle.db;

import app.db.open.LongHashMath;

public final class Settings {
  public final boolean isEnabled;

  public final long delayMs;

  public final boolean isActive;

  public final long startTime;

  public final long endTime;

  public final long maxSize;

  public final long minSize;

  public final long retryCount;

  public final long limit;

  public final long offset;

  public final long pageSize;

  public final long threshold;

  public final long windowSize;

  public final long capacity;

  public final long budget;

  public final long quota;

  public final long seed;

  /**
   * Parameters come in field order and are stored as given, with no range or ordering check, so
   * startTime may exceed endTime or minSize exceed maxSize.
   */
  public Settings(boolean isEnabled, long delayMs, boolean isActive, long startTime,
      long endTime, long maxSize, long minSize, long retryCount, long limit, long offset,
      long pageSize, long threshold, long windowSize, long capacity, long budget, long quota,
      long seed) {
    this.isEnabled = isEnabled;
    this.delayMs = delayMs;
    this.isActive = isActive;
    this.startTime = startTime;
    this.endTime = endTime;
    this.maxSize = maxSize;
    this.minSize = minSize;
    this.retryCount = retryCount;
    this.limit = limit;
    this.offset = offset;
    this.pageSize = pageSize;
    this.threshold = threshold;
    this.windowSize = windowSize;
    this.capacity = capacity;
    this.budget = budget;
    this.quota = quota;
    this.seed = seed;
  }

  /**
   * Compares fields in declaration order and stops at the first difference; longs and booleans
   * must match exactly. The instanceof test returns false for null and for any other class, and
   * because the class is final, no subclass can break symmetry.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Settings)) {
      return false;
    }
    Settings settings = (Settings) other;
    if (isEnabled != settings.isEnabled) {
      return false;
    }
    if (delayMs != settings.delayMs) {
      return false;
    }
    if (isActive != settings.isActive) {
      return false;
    }
    if (startTime != settings.startTime) {
      return false;
    }
    if (endTime != settings.endTime) {
      return false;
    }
    if (maxSize != settings.maxSize) {
      return false;
    }
    if (minSize != settings.minSize) {
      return false;
    }
    if (retryCount != settings.retryCount) {
      return false;
    }
    if (limit != settings.limit) {
      return false;
    }
    if (offset != settings.offset) {
      return false;
    }
    if (pageSize != settings.pageSize) {
      return false;
    }
    if (threshold != settings.threshold) {
      return false;
    }
    if (windowSize != settings.windowSize) {
      return false;
    }
    if (capacity != settings.capacity) {
      return false;
    }
    if (budget != settings.budget) {
      return false;
    }
    if (quota != settings.quota) {
      return false;
    }
    if (seed != settings.seed) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result;
    // Starts from 1 or 0 for isEnabled. Each long is then folded into the running result by
    // LongHashMath.hashLongAndScale with the multiplier 31.
    result = isEnabled ? 1 : 0;
    result = LongHashMath.hashLongAndScale(delayMs, result * 31, 31);
    // isActive is added as 1 or 0, and the sum is multiplied by 31 before startTime is folded in.
    result = (result + (isActive ? 1 : 0)) * 31;
    result = LongHashMath.hashLongAndScale(startTime, result, 31);
    result = LongHashMath.hashLongAndScale(endTime, result, 31);
    result = LongHashMath.hashLongAndScale(maxSize, result, 31);
    result = LongHashMath.hashLongAndScale(minSize, result, 31);
    result = LongHashMath.hashLongAndScale(retryCount, result, 31);
    result = LongHashMath.hashLongAndScale(limit, result, 31);
    result = LongHashMath.hashLongAndScale(offset, result, 31);
    result = LongHashMath.hashLongAndScale(pageSize, result, 31);
    result = LongHashMath.hashLongAndScale(threshold, result, 31);
    result = LongHashMath.hashLongAndScale(windowSize, result, 31);
    result = LongHashMath.hashLongAndScale(capacity, result, 31);
    result = LongHashMath.hashLongAndScale(budget, result, 31);
    result = LongHashMath.hashLongAndScale(quota, result, 31);
    // seed is added last without further scaling; int arithmetic wraps on overflow, which does no
    // harm to a hash.
    result = Long.hashCode(seed) + result;
    return result;
  }

  @Override
  public String toString() {
    // Uses Object's form, which is the class name plus the hex value of hashCode(). The printed
    // hash therefore follows the field-based hashCode above, and no field values are shown.
    return super.toString();
  }
}
