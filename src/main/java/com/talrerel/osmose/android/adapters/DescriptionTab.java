/*
 * Pairs a furniture description tab kind with a sort position. Ordering looks only at position,
 * while equality and hashing use both fields. Two tabs at the same position therefore compare as 0
 * yet stay unequal when their kinds differ.
 */
package com.talrerel.osmose.android.adapters;

import androidx.annotation.NonNull;

import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs;
import util.HashUtils;

import java.io.Serializable;

public final class DescriptionTab implements Comparable<DescriptionTab>, Serializable {
  public final FurnitureDescTabs tab;
  public final int position;

  /**
   * Constructor.
   *
   * @param pos int : position used to order the tabs
   */
  public DescriptionTab(FurnitureDescTabs type, int pos) {
    this.tab = type;
    this.position = pos;
  }

  @Override
  public int compareTo(@NonNull DescriptionTab other) {
    // Integer.compare cannot overflow the way position subtraction could, for example
    // Integer.MIN_VALUE minus 1.
    return Integer.compare(this.position, other.position);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof DescriptionTab)) return false;
    DescriptionTab other = (DescriptionTab) o;
    return HashUtils.equal(this.tab, other.tab) && HashUtils.equal(this.position, other.position);
  }

  @Override
  public final int hashCode() {
    return HashUtils.hash(HashUtils.hash(0, tab), position);
  }
}
