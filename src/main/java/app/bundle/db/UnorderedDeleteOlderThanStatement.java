package app.bundle.db;

import v1.a0_2;
import v1.g0_2;

public final class UnorderedDeleteOlderThanStatement extends g0_2 {
  public UnorderedDeleteOlderThanStatement(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    // The comparison is strict, so a row whose animation_repeat equals the bound value is kept.
    final String _query = "DELETE FROM unordered WHERE animation_repeat < ?";
    return _query;
  }
}
