/*
 * Distinguishes the default chooser from the accessories and shades choosers.
 */
package app.dorraren;

public enum ChooserKind {
	DEFAULT,
	ACCESSORIES,
	SHADES
}
