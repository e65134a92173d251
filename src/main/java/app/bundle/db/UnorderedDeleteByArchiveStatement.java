package app.bundle.db;

import v1.a0_2;
import v1.g0_2;

public final class UnorderedDeleteByArchiveStatement extends g0_2 {
  public UnorderedDeleteByArchiveStatement(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    // A bound NULL matches nothing, since NULL = NULL is not true in SQL. Rows with a NULL archive
    // are never removed here.
    final String _query = "DELETE FROM unordered WHERE archive = ?";
    return _query;
  }
}
