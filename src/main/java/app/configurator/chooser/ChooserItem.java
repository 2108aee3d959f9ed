package app.configurator.chooser;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import util.HashUtils;

/**
 * Value-object defining a data for a common chooser list.
 */
public abstract class ChooserItem implements Comparable<ChooserItem> {
  public final SectionType type;
  public boolean enabled;
  public boolean expanded;

  /**
   * Basic constructor.
   */
  public ChooserItem(@NotNull SectionType type) {
    this.type = type;
    // Items start enabled; expanded keeps the default false.
    this.enabled = true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareTo(@NotNull ChooserItem other) {
    // Items in different sections sort by base order alone. Only items of the same section reach
    // compareWithinSection.
    return type == other.type
        ? compareWithinSection(other)
        : Integer.compare(type.getBaseOrder(), other.type.getBaseOrder());
  }

  /**
   * Compare the item of this section together assuming the other objects is a member of the same section.
   *
   * @param other must be of the same section !
   * @return a negative int, 0 or positive (as in [Comparable.compareTo] )
   */
  public abstract int compareWithinSection(@NotNull ChooserItem other);

  @Override public final boolean equals(Object other) {
    if (!(other instanceof ChooserItem)) { return false; }
    final ChooserItem asChooserItem = (ChooserItem) other;
    // The section check runs first, so isSameItem only ever sees an item of the same section.
    if (this.type != asChooserItem.type) { return false; }
    if (!this.isSameItem(asChooserItem)) { return false; }
    return true;
  }

  /**
   * Precise answer to an .equals() question.
   *
   * @param other same item and same type
   * @return true if the items are equal (but not only in a compareTo() way), false otherwise.
   */
  public abstract boolean isSameItem(@NotNull ChooserItem other);

  @Override public final int hashCode() {
    // Mixes the section with computeHashKey. Subclasses must hash only what isSameItem compares,
    // or equal items get different hashes.
    return HashUtils.hash(HashUtils.hash(0, this.type), this.computeHashKey());
  }

  public abstract int computeHashKey();

  /**
   * Retrieve the associated icon to display on the UI.
   */
  @DrawableRes
  public abstract Integer getIconRes();

  /**
   * Retrieve the [String] to display on the UI.
   */
  @Nullable
  public abstract String getTitle();
}
