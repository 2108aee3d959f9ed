/*
 * Three anchor points for a help step: button, center or bottom.
 */
package app.help;

public enum HelpAnchor {
    BUTTON,
    CENTER,
    BOTTOM
}
