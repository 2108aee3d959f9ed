package app.ui;

/**
 * The navigation panel of a chooser: its title bar and search.
 */
public interface SearchFilter {
}
