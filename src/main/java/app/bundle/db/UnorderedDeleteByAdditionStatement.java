package app.bundle.db;

import v1.a0_2;
import v1.g0_2;

public final class UnorderedDeleteByAdditionStatement extends g0_2 {
  public UnorderedDeleteByAdditionStatement(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    // Matches on addition alone, the same key the delete and update adapters use.
    final String _query = "DELETE FROM unordered WHERE addition = ?";
    return _query;
  }
}
