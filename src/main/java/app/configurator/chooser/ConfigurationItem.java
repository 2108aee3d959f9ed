/*
 * Builds a chooser row for one configuration group in the CONFIGURATION section from a shade
 * selection and an optional instance group. The title and priority come from the group when it is
 * present, and otherwise from the selection's key and 0. The icon depends only on the selection's
 * category. Rows sort by category and then by group. Equality and hashing use only the category
 * and the group, so the title and itemId never affect them.
 */
package app.configurator.chooser;

import static java.util.Optional.ofNullable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dorraren.ChooserCategory;
import app.dorraren.InstanceGroup;
import app.dorraren.ShadeSelection;

import com.talrerel.osmose.android.seguin.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import util.HashUtils;

/**
 * Value object holding data required to display a configuration group.
 */
public final class ConfigurationItem extends ChooserItem {
  @NonNull public final String title;
  @NonNull public final ChooserCategory kind;
  @DrawableRes public final int iconRes;
  @Nullable public final InstanceGroup configuration;
  public final long itemId;

  /**
   * Basic constructor.
   */
  public ConfigurationItem(@NonNull final ShadeSelection chooserConfiguration,
                           @Nullable final InstanceGroup configuration) {
    super(SectionType.CONFIGURATION);

    this.configuration = configuration;
    this.kind = chooserConfiguration.source;
    // When configuration is null, the title falls back to the selection's key; a null group with
    // key "x" gives the title "x".
    this.title = ofNullable(configuration).map(c -> c.name)
        .orElse(chooserConfiguration.key);
    this.iconRes = this.kind == ChooserCategory.ACCESSORIES ? R.drawable.ic_config_accessories : R.drawable.ic_config_shades;
    // The group's priority, or 0 without a group; it is not read by comparing, equality or
    // hashing.
    this.itemId = ofNullable(configuration).map(c -> c.priority).orElse(0L);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int compareWithinSection(@NonNull final ChooserItem other) {
    // If other is in this same section but is another class, both base orders are equal, so this
    // yields 0.
    if (!(other instanceof ConfigurationItem)) { return Integer.compare(type.getBaseOrder(), other.type.getBaseOrder()); }
    final ConfigurationItem asConfiguration = (ConfigurationItem) other;

    // Kind's enum order decides first. Only equal kinds fall through to Kotlin's compareValues,
    // which puts a null configuration before any non-null one and otherwise uses the group's own
    // compareTo.
    final int byKind = kind.compareTo(asConfiguration.kind);
    return byKind == 0
        ? kotlin.comparisons.ComparisonsKt.compareValues(configuration, asConfiguration.configuration)
        : byKind;
  }

  @Override public final boolean isSameItem(@NonNull final ChooserItem other) {
    if (!(other instanceof ConfigurationItem)) { return false; }

    final ConfigurationItem asConfiguration = (ConfigurationItem) other;
    if (this.kind != asConfiguration.kind) { return false; }
    // Two items with the same kind and equal groups, or with no group at all, are the same item
    // whatever their titles; this matches the fields hashed in computeHashKey.
    if (!Objects.equals(this.configuration, asConfiguration.configuration)) { return false; }

    return true;
  }

  @Override public final int computeHashKey() {
    return HashUtils.hash(HashUtils.hash(0, this.kind), this.configuration);
  }

  @NonNull
  @Override
  public final Integer getIconRes() {
    return iconRes;
  }

  @NotNull
  @Override
  public final String getTitle() {
    return title;
  }

  @Override public final String toString() {
    return this.kind + "  " + ofNullable(this.configuration).map(c -> c.name).orElse(null);
  }
}
