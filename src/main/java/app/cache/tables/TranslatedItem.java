/*
 * Wraps one payload row with a TranslationChoice so that values are read from the preferred
 * language, then the fallback language, then the row itself. Each translated getter first stores
 * its key in keyToSearch and then calls resolveItem, which reads that field. That order must be
 * kept, and calls on one instance must not overlap. preferredItem and itemsByLanguage are Kotlin
 * lazy values, computed on first access from this instance: the first yields the per-language maps
 * checked for the key, the second the item to return for a language.
 */
package app.cache.tables;

import app.sqlquery.ValueMap;
import com.talrerel.osmose.core.model.objects.runtime.TranslationChoice;
import kotlin.Lazy;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public final class TranslatedItem implements Serializable {

    /**
     * Shared between each getter and resolveItem, and holds the last key asked for.
     */
    public String keyToSearch;

    public final TranslationChoice translationChoice;

    public final ValueMap itemData;

    /**
     * Its value is a ValueMap whose per-language sub-maps resolveItem checks for the key.
     */
    public final Lazy preferredItem;

    /**
     * Its value is a Map from language to that language's ValueMap, and resolveItem returns an
     * entry of it.
     */
    public final Lazy itemsByLanguage;

    public TranslatedItem(TranslationChoice translationChoice, ValueMap itemData) {
        this.translationChoice = translationChoice;
        this.itemData = itemData;
        this.preferredItem = kotlin.LazyKt.lazy(new TranslationsAccessor(this));
        this.itemsByLanguage = kotlin.LazyKt.lazy(new TranslationsMapBuilder(this));
    }

    /**
     * Reading the value triggers the lazy computation on the first call only.
     */
    public static final ValueMap getPreferredItemOf(TranslatedItem item) {
        return (ValueMap) item.preferredItem.getValue();
    }

    // Picks the translation holding keyToSearch: preferred language first, then fallback, else the raw item.
    public final ValueMap resolveItem() {
        String preferredLanguage;
        // Example: the preferred language fr lacks name but the fallback en has it, so en is
        // chosen and the en item is returned. If neither holds it, itemData is returned.
        if (this.translationChoice.hasPreferredLanguage() && ((ValueMap) this.preferredItem.getValue()).getMap(this.translationChoice.preferredLanguage()).containsKey(this.keyToSearch)) {
            preferredLanguage = this.translationChoice.preferredLanguage();
        } else if (!this.translationChoice.hasFallbackLanguage() || !((ValueMap) this.preferredItem.getValue()).getMap(this.translationChoice.fallbackLanguage()).containsKey(this.keyToSearch)) {
            preferredLanguage = null;
        } else {
            preferredLanguage = this.translationChoice.fallbackLanguage();
        }
        // The map lookup can give null, and every getter that calls this method checks for null
        // before reading.
        return preferredLanguage == null ? this.itemData : (ValueMap) ((Map) this.itemsByLanguage.getValue()).get(preferredLanguage);
    }

    public final Double getDouble(String key) {
        this.keyToSearch = key;
        ValueMap resolveItem = resolveItem();
        if (resolveItem != null) {
            return resolveItem.getBoxedDouble(this.keyToSearch);
        }
        return null;
    }

    /**
     * Reads through getDecimal and returns d when either the item or the decimal is missing.
     * Example: a missing width with d 1.5 gives 1.5.
     */
    public final double getDoubleOrDefault(String key, double d) {
        this.keyToSearch = key;
        ValueMap resolveItem = resolveItem();
        if (resolveItem != null) {
            BigDecimal decimal = resolveItem.getDecimal(this.keyToSearch);
            return decimal != null ? decimal.doubleValue() : d;
        }
        return d;
    }

    public final Integer getPositionOrNull() {
        this.keyToSearch = "position";
        ValueMap resolveItem = resolveItem();
        // intValue drops the fraction, so a stored position of 3.7 gives 3.
        BigDecimal decimal = resolveItem != null ? resolveItem.getDecimal(this.keyToSearch) : null;
        if (decimal != null) {
            return Integer.valueOf(decimal.intValue());
        }
        return null;
    }

    /**
     * Unlike getPositionOrNull, this returns 0 rather than null when no item resolves.
     */
    public final int getPosition() {
        this.keyToSearch = "position";
        ValueMap resolveItem = resolveItem();
        if (resolveItem != null) {
            return resolveItem.getInt(this.keyToSearch);
        }
        return 0;
    }

    public final Long getLong(String str) {
        this.keyToSearch = str;
        ValueMap resolveItem = resolveItem();
        if (resolveItem != null) {
            return resolveItem.getBoxedLong(this.keyToSearch);
        }
        return null;
    }

    /** The value of key in the chosen language, as getString. */
    public final String getTranslated(String key) {
        return getString(key);
    }

    /** The value of key as the row itself holds it, untranslated; "" when missing. */
    public final String getRaw(String key) {
        String value = this.itemData.getStringOrDefault(key, "");
        return value == null ? "" : value;
    }

    public final String getString(String str) {
        this.keyToSearch = str;
        ValueMap resolveItem = resolveItem();
        // Both a null item and a null value become "", so this method never returns null.
        String stringOrDefault = resolveItem != null ? resolveItem.getStringOrDefault(this.keyToSearch, "") : null;
        return stringOrDefault == null ? "" : stringOrDefault;
    }

    /**
     * The translated value, or defaultValue when the item or its value is missing.
     */
    public final String getStringOrDefault(String str, String defaultValue) {
        this.keyToSearch = str;
        ValueMap resolveItem = resolveItem();
        String value = resolveItem != null ? resolveItem.getStringOrDefault(this.keyToSearch, defaultValue) : null;
        return value == null ? defaultValue : value;
    }

    public final String getStringOrNull(String str) {
        this.keyToSearch = str;
        ValueMap resolveItem = resolveItem();
        if (resolveItem != null) {
            // Blank handling is left to the item's own getNonBlankString, and no trimming is done
            // here, unlike the method below.
            return resolveItem.getNonBlankString(this.keyToSearch);
        }
        return null;
    }

    /**
     * Blank values such as three spaces become null, and other values come back trimmed, so " Oak
     * " gives "Oak".
     */
    public final String getNonBlankString(String str) {
        this.keyToSearch = str;
        ValueMap resolveItem = resolveItem();
        String string = resolveItem != null ? resolveItem.getString(this.keyToSearch) : null;
        if (string == null || StringsKt.isBlank(string)) {
            string = null;
        }
        if (string != null) {
            return StringsKt.trim(string).toString();
        }
        return null;
    }

    /**
     * Gives the untranslated row that resolveItem falls back to.
     */
    public static final ValueMap getItemDataOf(TranslatedItem item) {
        return item.itemData;
    }
}
