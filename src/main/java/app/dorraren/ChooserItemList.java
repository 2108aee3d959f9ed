/*
 * Gathers the leaf categories under a root category into one chooser section. Every visited
 * category is pointed back at this list, and the leaves are sorted and their items collected in
 * that order into a duplicate-free set. With shade springboard enabled and a SHADES source, each
 * leaf also gets a section header item. Equality, hashing and ordering use only the location and
 * the root category.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;

import util.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class ChooserItemList implements Comparable, Serializable {
  public DorraRenCategory activeItem;
  
  public final DorraRenCategory rootItem;
  
  public final InstanceGroup location;
  
  public final ShadeSelection chooserConfiguration;
  
  /**
   * Holds the items in sorted-leaf order; an item found in two leaves keeps its first position.
   */
  public final LinkedHashSet<DorraRenItem> allItems;
  
  public final ArrayList<DorraRenCategory> sectionedItems;
  
  public ChooserItemList(ShadeSelection paramShadeSelection,
                         InstanceGroup paramInstanceGroup,
                         DorraRenCategory paramDorraRenCategory) {
    this.rootItem = paramDorraRenCategory;
    this.location = paramInstanceGroup;
    this.chooserConfiguration = paramShadeSelection;
    this.allItems = new LinkedHashSet();
    this.sectionedItems = new ArrayList();
    // collectLeaves also sets section on every category it visits, including the root and inner
    // nodes, before any sorting.
    LinkedHashSet leaves = collectLeaves(paramDorraRenCategory);
    ArrayList arrayList = new ArrayList();
    arrayList.addAll(leaves);
    kotlin.collections.CollectionsKt.sort(arrayList);
    int i = 0;
    // i is the leaf's 0-based position in sorted order and becomes its header's index: with sorted
    // leaves A and B, A's header gets 0 and B's gets 1.
    for (Iterator iterator = arrayList.iterator(); iterator.hasNext(); ) {
      int j = i + 1;
      DorraRenCategory category = (DorraRenCategory)iterator.next();
      if (ModelConfiguration.isShadeSpringboardEnabled && this.chooserConfiguration.source == ChooserCategory.SHADES) {
        if (!this.sectionedItems.contains(category)) {
          this.sectionedItems.add(category);
          PartCategory partCategory = category.partCategory;
          DorraRenItem sectionHeader;
          // A leaf without a partCategory gets a null header, and its items have their header set
          // to null too.
          if (partCategory != null) {
            sectionHeader = new DorraRenItem(i, partCategory.name);
          } else {
            sectionHeader = null;
          }
          category.chooserItem = sectionHeader;
          for (DorraRenItem dorraRenItem : (List<DorraRenItem>)category.items)
            dorraRenItem.setSectionHeader(sectionHeader); 
        }  
      } 
      this.allItems.addAll((Collection)category.items);
      i = j;
    } 
  }
  
  /**
   * Works depth-first: a category with subcategories contributes its descendants' leaves, and one
   * without contributes itself. The LinkedHashSet keeps first-seen order and drops a leaf reached
   * twice.
   */
  public final LinkedHashSet collectLeaves(DorraRenCategory paramDorraRenCategory) {
    paramDorraRenCategory.section = this;
    LinkedHashSet linkedHashSet = new LinkedHashSet();
    if (paramDorraRenCategory.hasSubCategories()) {
      for (DorraRenCategory dorraRenCategory : (List<DorraRenCategory>)paramDorraRenCategory.subCategories)
        linkedHashSet.addAll(collectLeaves(dorraRenCategory)); 
    } else {
      linkedHashSet.add(paramDorraRenCategory);
    } 
    return linkedHashSet;
  }
  
  /** The instance group that the section lists the parts of. */
  public final InstanceGroup location() {
    return location;
  }

  /** The chooser selection that the section belongs to. */
  public final ShadeSelection chooserConfiguration() {
    return chooserConfiguration;
  }

  @Override
  public int compareTo(Object paramObject) {
    ChooserItemList other = (ChooserItemList)paramObject;
    // Orders by location first and falls back to the root category only on a tie, matching equals
    // and hashCode, which also ignore activeItem.
    int i = HashUtils.compare(this.location, other.location);
    return (i == 0) ?
      HashUtils.compare(this.rootItem, other.rootItem) : i;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof ChooserItemList))
      return false; 
    ChooserItemList other = (ChooserItemList)paramObject;
    return !HashUtils.equal(this.location, other.location) ? false :
      HashUtils.equal(this.rootItem, other.rootItem);
  }
  
  @Override
  public final int hashCode() {
    return HashUtils.hash(HashUtils.hash(0, this.location), this.rootItem);
  }
  
  @Override
  public final String toString() {
    return this.rootItem.nameWithParents;
  }
}
