/*
 * List row model naming a license with a display name and a numeric id, typed LICENSE. Two rows
 * are equal when they share position, name and id.
 */
package app.ui.items;

import util.HashUtils;

public final class LicenseItem extends Item {
    public final String licenseName;
    public final int licenseId;

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof LicenseItem)) {
            return false;
        }
        LicenseItem licenseItem = (LicenseItem) obj;
        String str = licenseItem.licenseName;
        if (!HashUtils.equal(this.licenseName, str)) {
            return false;
        }
        Integer num = licenseItem.licenseId;
        return HashUtils.equal(this.licenseId, num);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(HashUtils.hash(super.hashCode(), this.licenseName), this.licenseId);
    }

    /**
     * Arguments are position, then id, then name; the name is not null-checked.
     */
    public LicenseItem(int i, int licenseId, String str) {
        super(ItemType.LICENSE, i);
        this.licenseName = str;
        this.licenseId = licenseId;
    }
}
