/*
 * Builds a tree node for a chooser, made either from a PartCategory, whose class fixes the kind,
 * or as a default node. Each node holds subcategories or items, a photo path resolved once, and
 * links to its section and chooser item that are set after construction. Equality, hashing and
 * ordering use kind, name and part category only, so id plays no part in them.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.Document;
import com.talrerel.osmose.core.model.objects.server.Photo;
import com.talrerel.osmose.core.model.objects.server.parts.categories.AccessoryCategory;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.HashUtils;

public final class DorraRenCategory implements Serializable, Comparable {
    public final ChooserKind type;
    /**
     * Not final; the default node starts at -1.
     */
    public long id;
    public final String name;
    public final String nameWithParents;

    /**
     * Resolved once at construction; it stays null when there is no photo or the photo has no
     * document.
     */
    public final String photoUrl;

    public List<DorraRenCategory> subCategories;
    public List<DorraRenItem> items;

    /**
     * Left null by every constructor; the node has these links only once other code sets them.
     */
    public DorraRenItem chooserItem;
    public ChooserItemList section;
    public PartCategory partCategory;

    /**
     * True for the no-argument node and false for nodes made from a PartCategory.
     */
    public final boolean isDefault;

    public DorraRenCategory() {
        // Default node: kind DEFAULT, id -1, empty names and no photo.
        this(ChooserKind.DEFAULT, -1L, true, "", "", null);
    }

    public DorraRenCategory(final PartCategory partCategory) {
        // kindOf throws IllegalArgumentException for a part category that is neither an accessory
        // nor a shade category, and the name checks throw if a name is null.
        this(kindOf(partCategory), partCategory.id, false, checkedName(partCategory), checkedNameWithParents(partCategory), partCategory.photo());
        // Must come after this(...), because the main constructor sets partCategory back to null.
        this.partCategory = partCategory;
    }

    /** The part category this node was made from, or null for the nodes made otherwise. */
    public PartCategory partCategory() {
        return partCategory;
    }

    public DorraRenCategory(final ChooserKind type, final long id, final boolean isDefault, final String name, final String nameWithParents, final Photo photo) {
        super();

        this.type = type;
        this.isDefault = isDefault;
        this.id = id;
        this.name = name;
        this.nameWithParents = nameWithParents;
        subCategories = new ArrayList();
        items = new ArrayList();

        final Document photoDoc;
        photoUrl = photo != null && (photoDoc = photo.asDocument()) != null
                ? Model.files().filePathOrUrl(photoDoc)
                : null;

        partCategory = null;
    }

    public final void addSubCategory(final DorraRenCategory subCategory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subCategory, "subCategory");
        // The check only writes a warning to stderr; the subcategory is still added, so both lists
        // can end up non-empty.
        if (!items.isEmpty()) {
            System.err.println("Cannot add sub-category to part chooser category : this category already contains child items");
        }
        subCategories.add(subCategory);
    }

    public final void addItem(final DorraRenItem item) {
        // Like addSubCategory, this only warns on stderr and adds the item anyway.
        if (!subCategories.isEmpty()) {
            System.err.println("Cannot add child item to part chooser category : this category already contains sub-categories");
        }
        items.add(item);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal nodes hash alike; id and isDefault are
        // left out of both.
        int result = 0;
        result = HashUtils.hash(result, type);
        result = HashUtils.hash(result, name);
        result = HashUtils.hash(result, partCategory);
        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        // Requires the exact class, so a null or any other type is never equal.
        if (other == null || !kotlin.jvm.internal.Intrinsics.areEqual(other.getClass(), DorraRenCategory.class)) {
            return false;
        }
        final DorraRenCategory h = (DorraRenCategory) other;
        if (!HashUtils.equal(type, h.type)) return false;
        if (!HashUtils.equal(name, h.name)) return false;
        if (!HashUtils.equal(partCategory, h.partCategory)) return false;
        return true;
    }

    @Override
    public final String toString() {
        // For the default node this returns the empty string.
        return nameWithParents;
    }

    /** The instance group of the section this category is in (null before it is put in one). */
    public final InstanceGroup getGroup() {
        return section != null ? section.location : null;
    }

    public final boolean hasSubCategories() {
        return !subCategories.isEmpty();
    }

    @Override
    public final int compareTo(final Object o) {
        final DorraRenCategory other = (DorraRenCategory) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Kinds are compared first by ChooserKind declaration order; the switch is reached only
        // when both nodes share a kind.
        int c = HashUtils.compare(type.ordinal(), other.type.ordinal());
        if (c == 0) {
            switch (type) {
                case DEFAULT:
                    c = HashUtils.compareStrings(name, other.name);
                    break;
                case ACCESSORIES:
                case SHADES:
                    // Accessory and shade nodes are ordered by their part categories and not by
                    // name.
                    c = HashUtils.compare(partCategory, other.partCategory);
                    break;
                default:
                    // Any kind other than the three handled ones throws on comparison.
                    throw new IllegalArgumentException("Unsupported category type : " + type);
            }
        }
        return c;
    }

    /**
     * Find a DorraRenCategory with this specified ID (searches both among this instance ID, as well as child categories instances IDs).
     *
     * @param ID The ID to search for
     * @return Returns the matching DorraRenCategory instance, or null if no instance is found
     */
    public final DorraRenCategory findById(final long ID) {
        // Searches depth first and checks this node before its children, so the first match in
        // subCategories order wins; findById(-1) on a default node returns that node.
        if (id == ID) return this;
        for (final Object subCategory: subCategories) {
            final DorraRenCategory child = (DorraRenCategory) subCategory;
            DorraRenCategory searchResult = child.findById(ID);
            if (searchResult != null) return searchResult;
        }
        return null;
    }

    // region Private API.
    private static ChooserKind kindOf(final PartCategory partCategory) {
        // Only these two subclasses map to a kind; any other PartCategory is rejected.
        if (partCategory instanceof AccessoryCategory) {
            return ChooserKind.ACCESSORIES;
        } else if (partCategory instanceof ShadeCategory) {
            return ChooserKind.SHADES;
        } else {
            throw new IllegalArgumentException("Unsupported part category type " + partCategory);
        }
    }

    private static String checkedName(final PartCategory partCategory) {
        final String name = partCategory.name;
        // Throws a NullPointerException that names the expression when the name is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "partCategory.name");
        return name;
    }

    private static String checkedNameWithParents(final PartCategory partCategory) {
        final String nameWithParents = partCategory.nameWithParents();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameWithParents, "partCategory.nameWithParents()");
        return nameWithParents;
    }
    // endregion
}
