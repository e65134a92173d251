package app.bundle.db;

import v1.a0_2;
import v1.g0_2;

public final class UnorderedDeleteByRepeatInStatement extends g0_2 {
  public UnorderedDeleteByRepeatInStatement(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    // IN (?) holds a single placeholder, so this only matches one animation_repeat value.
    final String _query = "DELETE FROM unordered WHERE animation_repeat IN (?)";
    return _query;
  }
}
