/*
 * Maps one server structure item to a single structures row. Name and price come from the item's
 * translated view. Shade styles are made to go through their enums. The support and transformation
 * columns are packed from boolean keys by Structure's helpers. Absent keys fall back to per-key
 * defaults, and the row is returned as a one-row TableRows.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle;
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle;
import com.talrerel.osmose.core.model.objects.server.Structure;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StructureMapper implements io.reactivex.rxjava3.functions.Function {
    public static final StructureMapper INSTANCE = new StructureMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        ValuesBuilder builderFor = a_2.i(valueMap, "structure");
        ArrayList arrayList = new ArrayList();
        TranslatedItem translations = BaseTable.Companion.translationsOf(valueMap);
        builderFor.putLong("_id", valueMap.getBoxedLong("id"));
        builderFor.putString("name", translations.getStringOrNull("name"));
        // keyToSearch must be set before it is read below. If it were null there, the code throws
        // an uninitialized-property exception.
        translations.keyToSearch = "price";
        // The price is read from the translated values; without them it is zero.
        ValueMap translatedValues = translations.resolveItem();
        // price takes the translated value under keyToSearch when resolveItem returns values. When
        // it returns null, the price is stored as 0.0.
        double price;
        if (translatedValues != null) {
            String keyToSearch = translations.keyToSearch;
            if (keyToSearch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyToSearch");
                throw null;
            }
            price = translatedValues.getDouble(keyToSearch);
        } else {
            price = 0.0;
        }
        builderFor.putDouble("price", price);
        builderFor.putLong("catalog_id", valueMap.getBoxedLong("catalog_id"));
        builderFor.putString("reference", valueMap.getNonBlankString("reference"));
        builderFor.putDouble("surface", valueMap.getBoxedDouble("surface"));
        // If blackout_support or shade_rotation is absent, the DEACTIVATED server value of its
        // enum is used. Each string is then stored as the server value of what safeFromValue
        // returns.
        String opacityDefault = ShadeOpacityStyle.DEACTIVATED.serverValue();
        Intrinsics.checkNotNullExpressionValue(opacityDefault, "DEACTIVATED.serverValue()");
        String defaultBlackoutSupport = valueMap.getStringOrDefault("blackout_support", opacityDefault);
        String rotationDefault = ShadeRotationStyle.DEACTIVATED.serverValue();
        Intrinsics.checkNotNullExpressionValue(rotationDefault, "DEACTIVATED.serverValue()");
        String defaultShadeRotation = valueMap.getStringOrDefault("shade_rotation", rotationDefault);
        builderFor.putString("opacity_style", ShadeOpacityStyle.safeFromValue(defaultBlackoutSupport).serverValue());
        builderFor.putString("rotation_style", ShadeRotationStyle.safeFromValue(defaultShadeRotation).serverValue());
        builderFor.putBoolean("is_room", valueMap.getBoolean("is_room", false));
        // The defaults are wall false, floor true and ceiling false. An item with none of the
        // three keys is packed as dbSupportFlagFromBooleans(false, true, false).
        builderFor.putInt(Structure.dbSupportFlagFromBooleans(valueMap.getBoolean("wall", false), valueMap.getBoolean("floor", true), valueMap.getBoolean("ceiling", false)), "support");
        // The defaults are move true, up false and rotate false, so an item without these keys is
        // packed as dbTransformationFlagFromBooleans(true, false, false).
        builderFor.putInt(Structure.dbTransformationFlagFromBooleans(valueMap.getBoolean("move", true), valueMap.getBoolean("up", false), valueMap.getBoolean("rotate", false)), "transformation");
        builderFor.putBoolean("is_shelf", valueMap.getBoolean("is_shelf", false));
        // The server key is need_shelf, but it is stored in the needs_shelf column.
        builderFor.putBoolean("needs_shelf", valueMap.getBoolean("need_shelf", false));
        // included_in_dimensions defaults to true when absent, unlike the other flags here, which
        // default to false.
        builderFor.putBoolean("incl_in_dim", valueMap.getBoolean("included_in_dimensions", true));
        // ext_clic is always stored as false, whatever the item holds.
        builderFor.putBoolean("ext_clic", Boolean.FALSE);
        arrayList.add(builderFor);
        return new TableRows("structures", arrayList);
    }
}
