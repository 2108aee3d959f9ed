package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.objects.server.TranslationAvailableLanguage;

import java.util.List;

/**
 * The languages the texts of a catalog are read in: the preferred one, and the one used when a text
 * is missing in it.
 */
public class TranslationChoice implements java.io.Serializable {
    private final String preferredLanguage;
    private final String fallbackLanguage;

    public TranslationChoice(String preferredLanguage, String fallbackLanguage) {
        this.preferredLanguage = preferredLanguage;
        this.fallbackLanguage = fallbackLanguage;
    }

    /**
     * Picks the user's language when the catalog is translated into it, else the catalog's default
     * language; the fallback is the fallback language of the one picked.
     *
     * @param available the languages the catalog is translated into.
     * @param catalogLanguage the default language of the catalog, or null.
     * @param userLanguage the language of the user, or an empty string.
     */
    public static TranslationChoice chooseTranslations(
            List<TranslationAvailableLanguage> available, String catalogLanguage, String userLanguage) {
        TranslationAvailableLanguage chosen = find(available, userLanguage);
        if (chosen == null) {
            chosen = find(available, catalogLanguage);
        }
        if (chosen == null) {
            return new TranslationChoice(catalogLanguage, null);
        }
        String fallback = null;
        if (chosen.fallbackId() != null) {
            for (TranslationAvailableLanguage language : available) {
                if (chosen.fallbackId().equals(language.id())) {
                    fallback = language.name();
                    break;
                }
            }
        }
        if (fallback == null && catalogLanguage != null && !catalogLanguage.equals(chosen.name())) {
            fallback = catalogLanguage;
        }
        return new TranslationChoice(chosen.name(), fallback);
    }

    private static TranslationAvailableLanguage find(List<TranslationAvailableLanguage> available, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (TranslationAvailableLanguage language : available) {
            if (name.equalsIgnoreCase(language.name())) {
                return language;
            }
        }
        return null;
    }

    public String preferredLanguage() {
        return preferredLanguage;
    }

    public String fallbackLanguage() {
        return fallbackLanguage;
    }

    public boolean hasPreferredLanguage() {
        return preferredLanguage != null && !preferredLanguage.isEmpty();
    }

    public boolean hasFallbackLanguage() {
        return fallbackLanguage != null && !fallbackLanguage.isEmpty();
    }
}
