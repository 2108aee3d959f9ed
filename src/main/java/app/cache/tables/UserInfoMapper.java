/*
 * Builds the single user_infos row from a server response. The server id comes from the nested
 * user map. The autolog email, language code and preview-mode flag come from the running app, not
 * from the response. External server settings, store and site codes, and the sales-coefficient
 * flag are taken only from the first catalog in the user's list. When there is no first catalog,
 * those columns are not written.
 */
package app.cache.tables;

import app.catalog2.AutologEmail;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import kotlin.collections.CollectionsKt;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import io.reactivex.rxjava3.functions.Function;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserInfoMapper implements Function {
    public static final UserInfoMapper INSTANCE = new UserInfoMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap userInfoParam = (ValueMap) obj;
        ValuesBuilder userInfosValues = new ValuesBuilder();
        // The nested user object is wrapped so it can be read with the same typed accessors.
        ValueMap user = new ValueMap(userInfoParam.getMap("user"), false);
        Map longValues = userInfosValues.longValues;
        // A fixed _id of 1 means every response targets the same single row.
        longValues.put("_id", 1L);
        longValues.put("server_id", user.getBoxedLong("id"));
        userInfosValues.putString("autolog_email", AutologEmail.get());
        userInfosValues.putString("language", Model.instance().text(Strings.LANGUAGE_CODE));
        LinkedHashMap booleanValues = userInfosValues.booleanValues;
        booleanValues.put("is_preview_mode", Model.controller().isPreviewModeEnabled());
        // Only the first catalog is used. Any later catalogs in the list are ignored.
        Map map = (Map) CollectionsKt.firstOrNull(user.getList("catalogs"));
        if (map != null) {
            ValueMap catalog = new ValueMap(map, false);
            String externalServerUrl = catalog.getNonBlankString("external_server_url");
            // Surrounding whitespace is trimmed, so "  host  " is stored as "host". A missing or
            // blank value stays null.
            userInfosValues.putString("external_server_url", externalServerUrl != null ? StringsKt.trim((CharSequence) externalServerUrl).toString() : null);
            userInfosValues.putString("external_server_login", catalog.getNonBlankString("external_server_login"));
            userInfosValues.putString("external_server_password", catalog.getNonBlankString("external_server_password"));
            userInfosValues.putString("store_code", catalog.getNonBlankString("store_code"));
            userInfosValues.putString("site_code", catalog.getNonBlankString("site_code"));
            // Defaults to false when the catalog does not set display_sales_coefficient.
            booleanValues.put("d_s_coef", catalog.getBoolean("display_sales_coefficient", false));
        }
        return new TableRows("user_infos", CollectionsKt.listOf(userInfosValues));
    }
}
