package app.bundle.db;

import v1.a0_2;
import v1.g0_2;

/**
 * Removes only rows flagged authentication_failure = 1 whose animation_repeat is strictly below
 * the bound value.
 */
public final class BundleDeleteOldFailedStatement extends g0_2 {
  public BundleDeleteOldFailedStatement(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM bundles WHERE authentication_failure = 1 AND animation_repeat < ?";
    return _query;
  }
}
