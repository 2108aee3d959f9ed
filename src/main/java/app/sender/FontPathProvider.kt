/*
 * Supplies one fixed asset URL string for a bundled font file.
 */
package app.sender

object FontPathProvider :
    () -> String by { "file:///android_asset/" + "fonts/Poppins-Regular.ttf" }
