/*
 * Maps screenshot modes between four keys (resource id, resolved integer value, saved name and id)
 * and keeps the chosen name in AppSettingsStore. Subclasses supply the entries, setting key and
 * default resource. The lookup maps are filled lazily, and each public method calls populate
 * before reading them.
 */
package screenshot;

import com.talrerel.osmose.android.activities.BaseActivity;

import android.content.Context;
import android.content.res.Resources;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.prefs.AppSettingsStore;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenshotConfig {

  public abstract List buildEntries();

  public abstract String getSettingKey();

  public abstract int getDefaultResource();

  public final void populate() {
    // The maps are filled on first use only. A duplicate key in buildEntries leaves the last entry
    // under that key.
    if (entriesByResId.isEmpty() || entriesByName.isEmpty()) {
      for (final ModeEntry entry : (List<ModeEntry>) this.buildEntries()) {
        entriesByResId.put(entry.resId, entry);
        entriesByName.put(entry.name, entry);
        entriesById.put(entry.id, entry);
      }
    }
  }

  public final ModeEntry entryFor(final Context context, final int resource) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.populate();
    final Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "resources");
    final LinkedHashMap map = this.entriesByValue;
    final LinkedHashMap map1 = this.entriesByResId;
    // Values are resolved once, with the first Context seen, and later contexts reuse that table.
    // Two resources that resolve to the same integer keep only the later entry.
    if (map.isEmpty()) {
      final Map map2 = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(map1.size()));
      for (final Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
        map2.put(resources.getInteger(((Number) entry.getKey()).intValue()), entry.getValue());
      }
      map.putAll(map2);
    }
    // For example, if the default resource and an entry's resource both resolve to 1, that entry
    // is returned; a value matching no entry throws.
    final Object obj = map.get(resources.getInteger(resource));
    Intrinsics.checkNotNull(obj);
    return (ModeEntry) obj;
  }

  public final void saveMode(final BaseActivity activity, final int id) {
    this.populate();
    final AppSettingsStore store = AppSettingsStore.INSTANCE;
    final String k = this.getSettingKey();
    final LinkedHashMap entriesById = this.entriesById;
    // An id outside the built entries throws here, so nothing is saved.
    final Object entry = entriesById.get(id);
    Intrinsics.checkNotNull(entry);
    AppSettingsStore.putString(activity, k, ((ModeEntry) entry).name);
  }

  public final ModeEntry currentEntry(final Context context) {
    this.populate();
    final LinkedHashMap entriesByName = this.entriesByName;
    final AppSettingsStore store = AppSettingsStore.INSTANCE;
    final ModeEntry modeentry = (ModeEntry) entriesByName.get(AppSettingsStore.getString(context, this.getSettingKey()));
    // A missing or unknown saved name falls back to the entry for the default resource.
    return modeentry == null ? this.entryFor(context, this.getDefaultResource()) : modeentry;
  }

  public final LinkedHashMap entriesByResId = new LinkedHashMap<>();

  public final LinkedHashMap entriesByValue = new LinkedHashMap<>();

  public final LinkedHashMap entriesByName = new LinkedHashMap<>();

  public final LinkedHashMap entriesById = new LinkedHashMap<>();

}
