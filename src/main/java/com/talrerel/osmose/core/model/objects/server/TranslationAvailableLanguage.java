package com.talrerel.osmose.core.model.objects.server;

/**
 * A language that a catalog is translated into: its name (code), its id and the id of the language
 * used when a text is missing in it.
 */
public class TranslationAvailableLanguage {
    private final String name;
    private final Long id;
    private final Long fallbackId;

    public TranslationAvailableLanguage(String name, Long id, Long fallbackId) {
        this.name = name;
        this.id = id;
        this.fallbackId = fallbackId;
    }

    public String name() {
        return name;
    }

    public Long id() {
        return id;
    }

    public Long fallbackId() {
        return fallbackId;
    }

    @Override
    public String toString() {
        return "TranslationAvailableLanguage(" + name + ", " + id + ", " + fallbackId + ")";
    }
}
