/*
 * Maps one record to exactly one row in the videos table. Catalog id, name and position come from
 * the translated view built by BaseTable.Companion.translationsOf, while the id and reference come
 * from the raw record.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class VideoMapper implements Function {
    public static final VideoMapper INSTANCE = new VideoMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap theme = (ValueMap) obj;
        ValuesBuilder videoValues = new ValuesBuilder();
        ArrayList videos = new ArrayList();
        TranslatedItem translated = BaseTable.Companion.translationsOf(theme);
        videoValues.longValues.put("_id", theme.getBoxedLong("id"));
        // The catalog id is stored as text in c_id, taken from the translated view rather than the
        // raw record.
        videoValues.putString("c_id", translated.getString("catalog_id"));
        videoValues.putString("name", translated.getString("name"));
        videoValues.putString("ref", theme.getNonBlankString("reference"));
        // The position comes from the translated view's getPosition.
        videoValues.intValues.put("pos", translated.getPosition());
        videos.add(videoValues);
        return new TableRows("videos", videos);
    }
}
