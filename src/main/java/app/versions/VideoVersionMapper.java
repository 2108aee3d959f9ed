/*
 * Turns one video version record into a TableRows batch for video_versions that holds a single
 * row. Only orientation is validated. An IllegalArgumentException from that check drops the
 * record, and a blank or missing value leaves the column null.
 */
package app.versions;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import com.talrerel.osmose.core.model.enums.documents.ItemOrientation;

import functions.Mapper;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class VideoVersionMapper implements Mapper {
    public final VideoVersionTable table;

    public VideoVersionMapper(VideoVersionTable table) {
        this.table = table;
    }

    public final Object apply(Object value) {
        ValueMap version = (ValueMap) value;
        Intrinsics.checkNotNullParameter(version, "version");
        String orientation;
        try {
            String rawOrientation = version.getNonBlankString("orientation");
            orientation = rawOrientation != null ? ItemOrientation.safeFromValue(rawOrientation) : null;
        } catch (IllegalArgumentException e) {
            // An unsupported value yields no rows for this version
            return new TableRows("video_versions", EmptyList.INSTANCE);
        }
        ArrayList rows = new ArrayList<>();
        ValuesBuilder values = new ValuesBuilder();
        values.put("_id", version.getLongOrZero("id"));
        values.put("catalog_id", version.getLongOrZero("catalog_id"));
        // fileable_type is always the literal video, and fileable_id comes from the record's
        // video_id field rather than a fileable_id field.
        values.putString("fileable_type", "video");
        values.put("fileable_id", version.getLongOrZero("video_id"));
        // lang_id is read as a boxed Long, unlike the ids read through getLongOrZero.
        values.put("lang_id", version.getBoxedLong("lang_id"));
        values.putString("orientation", orientation);
        rows.add(values);
        return new TableRows("video_versions", rows);
    }
}
