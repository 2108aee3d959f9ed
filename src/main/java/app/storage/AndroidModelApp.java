/*
 * Answers the core model's application queries from Android resources and the shared settings
 * store, all through the context given at construction. Catalog settings use keys built from the
 * catalog: a currency flag, a price coefficient override and a price-display flag. For currency
 * and coefficient, the catalog's own value is returned when no override applies. Text output is
 * HTML: formatText wraps input in tags, and text() gives an HTML line break for newlines.
 */
package app.storage;

import android.content.Context;

import strings.MapCopyKt;

import app.prefs.AppSettingsStore;
import app.prefs.PrefNullableFloatSupplier;
import app.prefs.SettingsDefaults;

import text.TextFormatter;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.application.ModelApp;
import com.talrerel.osmose.core.model.enums.application.FormatType;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem;
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayFormat;
import com.talrerel.osmose.core.model.enums.project.ProjectSorting;
import com.talrerel.osmose.core.model.enums.references.ReferencesMode;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Android implementation of the settings, formats and texts the core model asks the application for.
 */
public class AndroidModelApp implements ModelApp {
    /**
     * Used by every method for resource lookups and for settings reads and writes; the constructor
     * rejects null.
     */
    public final Context context;

    public AndroidModelApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * When MapCopyKt.current is non-null, the lookup goes to another helper with the same context
     * and id; otherwise the context's own string resources answer it.
     */
    public final String resolveString(int stringResourceId) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return MapCopyKt.current != null
                ? com.bumptech.glide.c_2.o(context, stringResourceId)
                : context.getString(stringResourceId);
    }

    @Override
    public final String correctedCurrency(Catalog catalog) {
        Intrinsics.checkNotNullParameter(catalog, "catalog");
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        // The key is specific to the catalog, so the flag is set per catalog; when it reads true,
        // the app-wide default currency replaces the catalog's currency.
        String str = AppSettingsStore.catalogKey(catalog, "CATALOG_DEFAULT_CURRENCY");
        if (AppSettingsStore.getBoolean(context, str)) {
            String str2 = AppSettingsStore.defaultCurrency;
            // The default currency must be assigned before a flagged catalog is queried; otherwise
            // the Kotlin intrinsic throws an uninitialized-property exception, and the following
            // throw is never reached.
            if (str2 != null) {
                return str2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("defaultCurrency");
            throw null;
        }
        String safeCurrency = catalog.safeCurrency();
        Intrinsics.checkNotNullExpressionValue(safeCurrency, "catalog.safeCurrency()");
        return safeCurrency;
    }

    @Override
    public final BigDecimal correctedPriceCoefficient(Catalog catalog) {
        Intrinsics.checkNotNullParameter(catalog, "catalog");
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        String str = AppSettingsStore.catalogKey(catalog, "CATALOG_PRICE_COEFFICIENT");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // The value under the per-catalog key comes from the shared cache, and the supplier
            // loads it on a miss; a null result means no override, so the catalog's coefficient is
            // used.
            Float f = (Float) AppSettingsStore.floatCache.get(str, new PrefNullableFloatSupplier(context, str));
            if (f != null) {
                // The float's shortest decimal form is used, so 1.1f becomes exactly 1.1.
                return new BigDecimal(Float.toString(f.floatValue()));
            }
            BigDecimal priceCoefficient = catalog.priceCoefficient();
            Intrinsics.checkNotNullExpressionValue(priceCoefficient, "catalog.priceCoefficient()");
            return priceCoefficient;
        } catch (ExecutionException e) {
            throw new IllegalArgumentException("Error during optional float retrieving", e);
        }
    }

    @Override
    public final boolean correctedPriceDisplay(Catalog catalog) {
        Intrinsics.checkNotNullParameter(catalog, "catalog");
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        // Reads the same key that setPriceDisplay writes, so a value set there comes back here for
        // that catalog.
        String r = AppSettingsStore.priceDisplayKey(catalog);
        return AppSettingsStore.getBoolean(context, r);
    }

    @Override
    public final String formatText(FormatType formatType, String toFormat) {
        Intrinsics.checkNotNullParameter(formatType, "formatType");
        Intrinsics.checkNotNullParameter(toFormat, "toFormat");
        String str;
        // The extra capacity of 8 covers the 7 characters of either tag pair, so the builder never
        // grows; for example, a 4-character input gives an 11-character result.
        StringBuilder sb = new StringBuilder(toFormat.length() + 8);
        switch (formatType) {
            // The email variants get exactly the same italic tags as the plain ones, and the bold
            // variants below do the same; any other format type throws.
            case ITALIC:
            case ITALIC_EMAIL:
                TextFormatter.appendAll(sb, "<i>", toFormat, "</i>");
                str = sb.toString();
                Intrinsics.checkNotNullExpressionValue(str, "stringBuilder.toString()");
                return str;
            case BOLD:
            case BOLD_EMAIL:
                TextFormatter.appendAll(sb, "<b>", toFormat, "</b>");
                str = sb.toString();
                Intrinsics.checkNotNullExpressionValue(str, "stringBuilder.toString()");
                return str;
            default:
                throw new IllegalArgumentException("Format type not handled : " + formatType);
        }
    }

    @Override
    public final MeasurementSystem measurementSystemOverride() {
        // A true boolean resource forces meters; null means no override is supplied.
        if (context.getResources().getBoolean(R.bool.inn_display_dimensions_in_meters)) {
            return MeasurementSystem.METRIC_M;
        }
        return null;
    }

    @Override
    public final PriceDisplayFormat priceDisplayFormat() {
        // Pairs each integer resource id with the enum value it selects, then passes the map, the
        // id of the configured value and DEFAULT as last argument to a helper.
        Map map = new LinkedHashMap();
        map.put(Integer.valueOf(R.integer.inn_price_display_format_default), PriceDisplayFormat.DEFAULT);
        map.put(Integer.valueOf(R.integer.inn_price_display_format_without_ecotax), PriceDisplayFormat.WITHOUT_ECOTAX);
        return (PriceDisplayFormat) com.bumptech.glide.e.c0(context, R.integer.inn_price_display_format_value, map, PriceDisplayFormat.DEFAULT);
    }

    @Override
    public final ProjectSorting projectSorting() {
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        // The stored integer is an index into ProjectSorting.values(); an index at or past the
        // count falls back, so with three sortings a stored 3 gives DEFAULT_PROJECT_SORTING.
        int index = AppSettingsStore.getInt(context, "PROJECT_SORTING");
        return ProjectSorting.values().length <= index ? SettingsDefaults.DEFAULT_PROJECT_SORTING : ProjectSorting.values()[index];
    }

    @Override
    public final ReferencesMode referencesMode() {
        Map map = new LinkedHashMap();
        map.put(Integer.valueOf(R.integer.inn_references_mode_default), ReferencesMode.DEFAULT);
        map.put(Integer.valueOf(R.integer.inn_references_mode_stressless), ReferencesMode.STRESSLESS);
        return (ReferencesMode) com.bumptech.glide.e.c0(context, R.integer.inn_references_mode_value, map, ReferencesMode.DEFAULT);
    }

    @Override
    public final void setPriceDisplay(Catalog catalog, boolean display) {
        Intrinsics.checkNotNullParameter(catalog, "catalog");
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        // Stores under the per-catalog key that correctedPriceDisplay reads.
        String r = AppSettingsStore.priceDisplayKey(catalog);
        AppSettingsStore.putBoolean(context, r, display);
    }

    @Override
    public String text(Strings stringType) {
        Intrinsics.checkNotNullParameter(stringType, "stringType");
        // A missing current mail gives an empty string rather than null, and the newline is an
        // HTML line break to match formatText. Units are fixed literals, the two screenshot cases
        // give empty strings, and every other value throws.
        return switch (stringType) {
            case CREDENTIALS_CURRENT_MAIL -> {
                AppSettingsStore settings = AppSettingsStore.INSTANCE; String mail = AppSettingsStore.currentMail();
                yield mail != null ? mail : "";
            }
            case ELLIPSIZE_SYMBOL -> resolveString(R.string.inn_ellipsize_symbol);
            case BULLET_SYMBOL -> resolveString(R.string.inn_bullet_symbol);
            case NEWLINE -> "<br/>";
            case FURNITURE_DIMENSION_UNIT_M -> "m";
            case FURNITURE_DIMENSION_UNIT_CM -> "cm";
            case FURNITURE_DIMENSION_UNIT_INCH -> "in";
            case FURNITURE_VOLUME_UNIT -> "L";
            case SCREENSHOTATOR_EMPTY_I3DB, SCREENSHOTATOR_EMPTY_G3DJ -> "";
            default -> throw new IllegalArgumentException(stringType + " not supported yet by the SDK");
        };
    }
}
