/*
 * Builds a chooser row for a configurable target from a target type, a filter tab and an optional
 * runtime target. Its label is the target's own non-blank name, or else a string resource chosen
 * from the type and the tab. Rows sort by tab order and then by target type. They are equal when
 * the type and the tab match, so the runtime target and the label are ignored there.
 */
package app.configurator.chooser;

import static java.util.Optional.ofNullable;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.configurator2.ConfigTarget;

import com.bumptech.glide.c_2;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;

import org.jetbrains.annotations.NotNull;

import ui.StringUtils;

import util.HashUtils;

public final class TargetItem extends ChooserItem {
  @NonNull public final ConfigTarget targetType;
  @NonNull public final FilterTab tabType;
  @DrawableRes @NonNull public final int iconRes;
  @Nullable public final ConfigurableTarget target;
  @NonNull public final String label;

  /**
   * Basic constructor.
   */
  public TargetItem(
      @NonNull Context context,
      @NonNull final ConfigTarget targetType,
      @NonNull final FilterTab tabType,
      @Nullable final ConfigurableTarget target) {
    super(SectionType.CONFIGURABLE_TARGETS);

    this.targetType = targetType;
    this.tabType = tabType;
    this.target = target;

    // The inner Optional keeps the name only when it is non-blank. If the target is null or its
    // name is blank, the label comes from c_2.o with the context and the resource id from
    // getLabelAsRes.
    this.label = ofNullable(ofNullable(target)
        .map(ConfigurableTarget::name)
        .filter(name -> !StringUtils.isBlank(name))
        .orElse(null))
        .orElseGet(() -> c_2.o(context, getLabelAsRes(targetType, tabType)));

    // Only the in-app shades target gets the shades icon; every other target type gets the
    // accessories icon, whatever its tab.
    this.iconRes = targetType == ConfigTarget.TARGET_SHADES_IN_APP_CONFIG
        ? R.drawable.ic_config_shades
        : R.drawable.ic_config_accessories;
  }

  @StringRes
  private int getLabelAsRes(@NonNull ConfigTarget targetType, @NonNull final FilterTab tabType) {
    // The target type decides first: the in-app shades target maps to the shades string whatever
    // the tab. For other types the tab decides; for example, MODULES gives the module string and
    // SHADES the shades string.
    switch (targetType) {
      case TARGET_SHADES_IN_APP_CONFIG:
        return R.string.gamepad_shades;

      default:
        switch (tabType) {
          case MODULES:
            return R.string.module;

          // ALL, ACCESSORIES and any other tab value share the options string, because default is
          // grouped with these cases.
          default:
          case ALL:
          case ACCESSORIES:
            return R.string.gamepad_options;

          case SHADES:
            return R.string.gamepad_shades;
        }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int compareWithinSection(@NonNull final ChooserItem other) {
    // If other is in this same section but is another class, both base orders are equal, so this
    // yields 0.
    if (!(other instanceof TargetItem)) { return Integer.compare(type.getBaseOrder(), other.type.getBaseOrder()); }
    final TargetItem asTarget = (TargetItem) other;

    // Tab order decides first, from ALL (0) to SHADES (3), and the ConfigTarget enum order breaks
    // ties within one tab. For example, a MODULES row (1) sorts before a SHADES row (3) whatever
    // their target types.
    return Integer.compare(this.tabType.getOrder(), asTarget.tabType.getOrder()) != 0
        ? Integer.compare(this.tabType.getOrder(), asTarget.tabType.getOrder())
        : this.targetType.compareTo(asTarget.targetType);
  }

  @Override public final boolean isSameItem(@NonNull final ChooserItem other) {
    if (!(other instanceof TargetItem)) { return false; }

    final TargetItem asTarget = (TargetItem) other;
    // Rows with the same type and tab but different runtime targets or labels are equal;
    // computeHashKey hashes exactly these two fields.
    return this.targetType == asTarget.targetType && this.tabType == asTarget.tabType;
  }

  @Override public final int computeHashKey() {
    return HashUtils.hash(HashUtils.hash(0, this.targetType), this.tabType);
  }

  @NonNull
  @Override
  public final Integer getIconRes() {
    return iconRes;
  }

  @NotNull
  @Override
  public final String getTitle() {
    return label;
  }

  @Override public final String toString() {
    return this.label + " (" + this.targetType + " - " + this.tabType + ")";
  }
}
