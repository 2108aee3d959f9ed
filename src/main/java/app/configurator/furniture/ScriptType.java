/*
 * Two constants, with ordinal 0 for ASYNCH_SCREENSHOT and 1 for SCRIPT.
 */
package app.configurator.furniture;

public enum ScriptType {
    ASYNCH_SCREENSHOT,
    SCRIPT,
}
