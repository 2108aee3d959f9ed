package app.search;

/**
 * The view of the settings screen, as its controller holds it (SettingsFragment).
 */
public interface SettingsView {
}
