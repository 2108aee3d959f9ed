package app.project2;

import com.talrerel.osmose.core.model.interfaces.Taggable;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;

import app.data.CursorWrapper;
import app.data.DataLayer;
import app.data.EntityWrapper;
import app.services.DatabaseService;
import app.sqlquery.ValuesBuilder;

import cache.Database;

import cart.actions.AnalyticsClient;
import cart.actions.AnalyticsDatabase;

import kotlin.collections.EmptyList;

import app.util.CategoryQuery;

import kotlin.io.CloseableKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class LocalTagRepository extends EntityWrapper {
  public LocalTagRepository(final DataLayer instance) {
    super(instance);
  }

  /**
   * Looks up the ID of the LocalTag in the DB. If it is still negative afterwards, the tag is
   * inserted and gets the ID of the new row.
   */
  public static final void saveTag(LocalTagRepository repository, final LocalTag tag) {
    // Looks up by tag only, with no taggable type and no taggable IDs.
    CursorWrapper cursor = ((AnalyticsDatabase) repository.getDatabase()).query(tag, (Taggable.TaggableType) null, EmptyList.INSTANCE);

    try {
      // Only the first row is read; its column 1 becomes the tag ID.
      if (cursor.moveToNext()) {
        tag.setId(cursor.getLong(1));
      }
    } catch (Throwable e) {
      // Closes the cursor with the original failure, then rethrows it.
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }

    // Reached only on success, because the catch path always rethrows, so the cursor is closed
    // once.
    CloseableKt.closeFinally(cursor, null);
    // A tag whose ID was already non-negative is never inserted, even when no row matched.
    if (tag.id() < 0L) {
      AnalyticsClient client = (AnalyticsDatabase) repository.getDatabase();
      ValuesBuilder values = new ValuesBuilder();
      // The row stores only name and category; the ID comes from the insert.
      values.put("name", tag.name());
      values.put("category", tag.category());
      tag.setId(((Database) client.getDatabase()).insert("local_tag", values));
    }
  }

  /**
   * Loads the tags of the given taggables. FILL adds them to each taggable and returns null, GET
   * returns them as a new list.
   */
  public final List loadTags(List tags, TagLoadMode tagLoadMode) {
    // Any mode other than FILL behaves as GET.
    boolean fill = tagLoadMode == TagLoadMode.FILL;
    // With empty input no query runs: GET returns EmptyList.INSTANCE and FILL returns null.
    if (tags.isEmpty()) {
      return !fill ? EmptyList.INSTANCE : null;
    }
    List newTags = !fill ? new ArrayList() : null;
    // Keyed by taggable ID in insertion order. With duplicate IDs only the last taggable is kept,
    // so in FILL mode the tags go to that one.
    LinkedHashMap localTagBindings = new LinkedHashMap();
    for (Taggable taggable : (List<Taggable>) tags) {
      localTagBindings.put(taggable.id(), taggable);
    }

    // Every taggable is queried with the type of the first one.
    CursorWrapper cursor = ((AnalyticsDatabase) this.getDatabase()).query(
            null, ((Taggable) tags.get(0)).taggableType(), localTagBindings.keySet());

    try {
      while (cursor.moveToNext()) {
        CategoryQuery categoryQuery = readTagRow(cursor);
        if (fill) {
          // Relies on the row's taggable ID being one of the queried keys.
          Taggable taggable = (Taggable) localTagBindings.get(categoryQuery.first);
          taggable.tags().add(categoryQuery.second);
        } else {
          LocalTag tag = (LocalTag) categoryQuery.second;
          newTags.add(tag);
        }
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }

    CloseableKt.closeFinally(cursor, null);
    // Null in FILL mode.
    return newTags;
  }

  /** Saves tag (saveTag), for the callers that hold this repository. */
  public final void saveTag(final LocalTag tag) {
    saveTag(this, tag);
  }

  /**
   * Every stored tag used by at least one item of that type (the suggestions of the tag inputs).
   */
  public final List<LocalTag> loadTagsOfType(final Taggable.TaggableType type) {
    List<LocalTag> result = new ArrayList<>();
    CursorWrapper cursor = ((AnalyticsDatabase) getDatabase()).queryTagsOfType(type);
    try {
      while (cursor.moveToNext()) {
        result.add(new LocalTag(cursor.getLong(0), cursor.getStringOrEmpty(1), cursor.getStringOrEmpty(2)));
      }
    } finally {
      CloseableKt.closeFinally(cursor, null);
    }
    return result;
  }

  /** The tags of the taggables (loadTags), as TagLinkSync names it. */
  public final List loadTagsOf(final List tags, final TagLoadMode tagLoadMode) {
    return loadTags(tags, tagLoadMode);
  }

  /**
   * Saves the new tags of taggable and makes its stored tag links match its tags, in one
   * transaction (see TagLinkSync).
   */
  public final void saveAndLinkTags(final Taggable taggable) {
    getDatabase().runInTransaction(new TagLinkSync((Taggable<LocalTag>) taggable, this));
  }

  /** The database service, as the tag tables that TagLinkSync writes (see LocalTagTable). */
  public final DatabaseService getDatabaseOf() {
    return getDatabase();
  }

  /** Accessor for the DatabaseService of this DataLayer. */
  public final DatabaseService getDatabase() {
    // Resolves the service through the config's reader on every call.
    return this.instance.config.getReader().getDatabaseService();
  }

  public static final List loadTags(
          LocalTagRepository repository, List tags, TagLoadMode tagLoadMode) {
    return repository.loadTags(tags, tagLoadMode);
  }

  public static final DatabaseService getDatabase(final LocalTagRepository repository) {
    return repository.getDatabase();
  }

  /** Reads the taggable ID and its LocalTag from the current row. */
  public static CategoryQuery readTagRow(final CursorWrapper cursor) {
    // Column layout: 0 taggable ID, 1 tag ID, 2 name, 3 category.
    Long taggableId = cursor.getLong(0);
    long tagId = cursor.getLongOrNull(1);
    String name = cursor.getStringOrEmpty(2);
    String category = cursor.getStringOrEmpty(3);
    return new CategoryQuery(taggableId, new LocalTag(tagId, name, category));
  }
}
