package storage;

import java.util.List;

import model.Item;

/**
 * The operations of the instrument table's DAO, under the names InstrumentDaoImpl gives them.
 * The table has no failure mark, so the two operations on failed rows do nothing.
 */
public abstract class InstrumentDao {
  /** Updates the row of the item; returns the count updated. */
  public abstract int update(Item item);

  /** Inserts the item unless it conflicts with a row; returns its addition, or -1. */
  public abstract long migrateLegacy(Item item);

  /** Inserts each item unless it conflicts with a row; returns their additions, -1 for those skipped. */
  public abstract List<Long> ensureIndicesEnabled(List<? extends Item> items);

  /** Inserts the item, replacing a conflicting row; returns its addition. */
  public abstract long overwriteData(Item item);

  /** Inserts each item, replacing conflicting rows; returns their additions. */
  public abstract List<Long> synchMetadata(List<? extends Item> items);

  /** Marks the rows whose addition is in ids as failed (the instrument table has no such mark: 0). */
  public abstract int findAll(List<Long> ids);

  /** The row whose animation_repeat is nearest the given one, or null. */
  public abstract Item completeSession(long animationRepeat);

  /** Deletes the rows older than the given animation_repeat; returns the count deleted. */
  public abstract int closeHandle(long animationRepeat);

  /** Deletes the rows whose addition is in ids; returns the count deleted. */
  public abstract int filterRecords(List<Long> ids);

  /** Deletes the rows marked failed and older than the given animation_repeat (no such mark here: 0). */
  public abstract int verifyReadOnly(long animationRepeat);

  /** completeSession inside a transaction; the key is not used. */
  public abstract Object synchVolume(long animationRepeat, String key);

  /** The rows not marked failed, at most limit, read inside a transaction. */
  public abstract List loadChunkInTransaction(int limit);

  /** The row of the archive and type, read inside a transaction (here the first row, arguments unused). */
  public abstract List loadFirstInTransaction(String archive, int limit);

  /** The rows of the archive, at most limit. */
  public abstract List fetchTransaction(String archive, int limit);

  /** All rows, at most limit. */
  public abstract List loadChunk(int limit);

  /** The row of the addition, or null. */
  public abstract Item findById(long addition);
}
