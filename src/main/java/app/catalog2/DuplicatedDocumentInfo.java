/*
 * Value object made of a fileable id, a fileable type and a file type. equals, hashCode and
 * toString each use exactly these three fields, so two instances with equal fields count as equal
 * in maps and sets.
 */
package app.catalog2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import text.TextFormatter;

public final class DuplicatedDocumentInfo {
    public final long fileableId;

    @NotNull
    public final String fileableType;

    @NotNull
    public final String fileType;

    public DuplicatedDocumentInfo(long fileableId, @NotNull String fileableType, @NotNull String fileType) {
        this.fileableId = fileableId;
        this.fileableType = fileableType;
        this.fileType = fileType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DuplicatedDocumentInfo)) {
            return false;
        }
        DuplicatedDocumentInfo duplicatedDocumentInfo = (DuplicatedDocumentInfo) other;
        // The ids are compared first; the two strings are then compared with Intrinsics.areEqual,
        // which accepts nulls.
        if (this.fileableId != duplicatedDocumentInfo.fileableId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileableType, duplicatedDocumentInfo.fileableType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileType, duplicatedDocumentInfo.fileType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id is folded to 32 bits by XOR-ing its high and low halves and then multiplied by
        // 31; for id 5 that gives 5 * 31 = 155, and fileType's hash is added to the final result.
        long id = this.fileableId;
        return this.fileType.hashCode() + androidx.core.database.a_2.g(this.fileableType, ((int) (id ^ (id >>> 32))) * 31, 31);
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DuplicatedDocumentInfo(fileableId=");
        builder.append(this.fileableId);
        builder.append(", fileableType=");
        builder.append(this.fileableType);
        builder.append(", fileType=");
        // The fileType and the closing parenthesis go to TextFormatter.appendAndClose, which
        // returns the finished string.
        return TextFormatter.appendAndClose(builder, this.fileType, ')');
    }
}
