package app.ui;

/**
 * Types of suggestions that can be offered.
 *
 */
public enum SuggestionType {
    TAGS_SUGGESTIONS,
}
