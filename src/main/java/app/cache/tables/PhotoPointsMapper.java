package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

/**
 * Maps one photo point of information (a point placed on a trend's photo, pointing at a
 * furniture) to one photo_points_of_information row.
 */
public final class PhotoPointsMapper implements Function {
    public static final PhotoPointsMapper INSTANCE = new PhotoPointsMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap point = (ValueMap) obj;
        ValuesBuilder values = new ValuesBuilder();
        values.putLong("_id", point.getBoxedLong("id"));
        values.putLong("x", point.getBoxedLong("x"));
        values.putLong("y", point.getBoxedLong("y"));
        values.putLong("furniture_id", point.getBoxedLong("furniture_id"));
        values.putLong("trend_id", point.getBoxedLong("trend_id"));
        ArrayList rows = new ArrayList(1);
        rows.add(values);
        return new TableRows("photo_points_of_information", rows);
    }
}
