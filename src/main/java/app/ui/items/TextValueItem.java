/*
 * List row model pairing a label with a text value, typed TEXT_VALUE. Both strings must be
 * non-null, and equality and hashing cover position, label and value.
 */
package app.ui.items;

import kotlin.jvm.internal.Intrinsics;

public final class TextValueItem extends Item {
    public final String label;
    public final String value;

    /**
     * A null for either string throws at construction, which also keeps hashCode from
     * dereferencing null.
     */
    public TextValueItem(int i, String str, String str2) {
        super(ItemType.TEXT_VALUE, i);
        Intrinsics.checkNotNullParameter(str, "label");
        Intrinsics.checkNotNullParameter(str2, "value");
        this.label = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof TextValueItem)) {
            return false;
        }
        TextValueItem textValueItem = (TextValueItem) obj;
        if (!Intrinsics.areEqual(this.label, textValueItem.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, textValueItem.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + androidx.core.database.HashHelper.combine(this.label, super.hashCode() * 31, 31);
    }
}
