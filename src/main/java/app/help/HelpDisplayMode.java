/*
 * Two help display modes, CLASSIC and STRECH, with no attached data.
 */
package app.help;

public enum HelpDisplayMode {
    CLASSIC,
    STRECH
}
