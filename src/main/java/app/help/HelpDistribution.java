/*
 * Four help distribution values: END, EVEN, SIDES and START.
 */
package app.help;

public enum HelpDistribution {
    END,
    EVEN,
    SIDES,
    START
}
