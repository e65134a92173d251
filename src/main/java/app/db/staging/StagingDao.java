package app.db.staging;

import app.bundle.db.BundleDao;
import model.Item;

import java.util.List;

/**
 * The operations every table DAO of PpbDatabase provides over its rows: inserts that ignore or
 * replace a conflicting row, the update, the lists, the nearest-row finds, and the deletes.
 */
public abstract class StagingDao implements BundleDao {
  /** Rows not marked failed, newest animation_repeat first, at most limit. */
  @Override
  public abstract List listBundles(int limit);

  /** Deletes the rows whose addition is in ids; returns the count deleted. */
  public abstract int countOf(List<Long> ids);

  /** Deletes the rows older than the given animation_repeat. */
  public abstract int positionOf(long animationRepeat);

  /** All rows, newest first, at most limit. */
  public abstract List loadChunk(int limit);

  public abstract Item findById(long addition);

  /** Deletes the rows marked failed and older than the given animation_repeat. */
  @Override
  public abstract int countSince(long animationRepeat);

  /** The newest row with the attribute and type. */
  @Override
  public abstract List listByArchive(String attribute, int type);

  /** Updates the row of the item. */
  public abstract int indexOfEntry(Item item);

  /** Inserts the item unless it conflicts with a row; returns its addition, or -1. */
  public abstract long getEntryId(Item item);

  public abstract List<Long> filterEntries(List<Item> items);

  /** The row of the attribute whose auth_token is nearest. */
  @Override
  public abstract Object removeBefore(long authToken, String attribute);

  /** The row whose auth_token is nearest. */
  public abstract Item getEntry(long authToken);

  /** Rows of the archive, newest first, at most limit. */
  public abstract List queryRange(String archive, int limit);

  /** Marks the rows whose addition is in ids as failed. */
  public abstract int countEntries(List<Long> ids);

  /** Inserts the item, replacing a conflicting row; returns its addition. */
  public abstract long getEntryKey(Item item);

  public abstract List<Long> sortEntries(List<Item> items);
}
