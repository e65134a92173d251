package app.bundle.db;

import v1.a0_2;
import v1.g0_2;

public final class UnorderedDeleteAllStatement extends g0_2 {
  public UnorderedDeleteAllStatement(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    // There is no WHERE clause, so every row in `unordered` is removed.
    final String _query = "DELETE FROM unordered";
    return _query;
  }
}
