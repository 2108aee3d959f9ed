/*
 * Checks removeAccents on a handful of inputs, one assertion per case, with no setup or shared
 * state.
 */
package app.cache.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The search's text folding: lowercased, accents and superscript digits made plain. */
public class TranslationUtilsTest {
    @Test
    public void foldsAccentsCaseAndSuperscripts() {
        assertEquals("ete", TranslationUtils.INSTANCE.removeAccents("Été"));
        // Upper case goes to lower, the superscript two becomes a plain 2, and digits and spaces
        // pass through unchanged.
        assertEquals("armoire 2 portes 3m2", TranslationUtils.INSTANCE.removeAccents("ARMOIRE 2 portes 3m²"));
        assertEquals("facade", TranslationUtils.INSTANCE.removeAccents("Façade"));
        // Empty text comes back empty, and null comes back null rather than throwing.
        assertEquals("", TranslationUtils.INSTANCE.removeAccents(""));
        assertNull(TranslationUtils.INSTANCE.removeAccents(null));
    }
}
