/*
 * Turns one version record from an API response into a TableRows batch for photo_versions that
 * holds a single row. fileable_type and orientation are checked through their enum helpers. Blank
 * or missing values become null columns, and an IllegalArgumentException from either check drops
 * the whole record.
 */
package app.versions;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import com.talrerel.osmose.core.model.enums.documents.FileableType;
import com.talrerel.osmose.core.model.enums.documents.ItemOrientation;

import functions.Mapper;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoVersionMapper implements Mapper {
    public final PhotoVersionTable table;

    public PhotoVersionMapper(PhotoVersionTable table) {
        this.table = table;
    }

    public final Object apply(Object value) {
        ValueMap version = (ValueMap) value;
        Intrinsics.checkNotNullParameter(version, "version");
        String fileableType;
        String orientation;
        try {
            String rawFileableType = version.getNonBlankString("fileable_type");
            // The helper's result is stored as a String, and only a non-null raw value is checked.
            fileableType = rawFileableType != null ? FileableType.safeFromValue(rawFileableType) : null;
            String rawOrientation = version.getNonBlankString("orientation");
            orientation = rawOrientation != null ? ItemOrientation.safeFromValue(rawOrientation) : null;
        } catch (IllegalArgumentException e) {
            // An unsupported value yields no rows for this version
            return new TableRows("photo_versions", EmptyList.INSTANCE);
        }
        ArrayList rows = new ArrayList<>();
        ValuesBuilder values = new ValuesBuilder();
        // The record's id becomes the row's _id key. The catalog and fileable ids go through
        // getLongOrZero, while lang_id is read as a boxed Long.
        values.put("_id", version.getLongOrZero("id"));
        values.put("catalog_id", version.getLongOrZero("catalog_id"));
        values.putString("fileable_type", fileableType);
        values.put("fileable_id", version.getLongOrZero("fileable_id"));
        values.put("lang_id", version.getBoxedLong("lang_id"));
        values.putString("orientation", orientation);
        rows.add(values);
        return new TableRows("photo_versions", rows);
    }
}
