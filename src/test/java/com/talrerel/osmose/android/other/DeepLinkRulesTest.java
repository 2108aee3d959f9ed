/*
 * Plain parser checks that call DeepLinkParser's static methods on literal link strings and JSON
 * objects and compare their results. No activity is started; the Robolectric runner supplies the
 * org.json implementation.
 */
package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.ui.DeepLinkParser;
import app.ui.DeepLinkTarget;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a deep link is read by: its target type, its parameters and the Branch link path. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRulesTest {
    @Test
    public void theTargetTypeIgnoresCaseAndAnUnknownOneIsNotRecognized() {
        // Mixed case still maps to CATEGORY_OPENING. An empty deepLinkType and a missing one both
        // give NOT_RECOGNIZED rather than null.
        assertEquals(DeepLinkTarget.CATEGORY_OPENING, DeepLinkParser.getDeepLinkType("osmose://open?deepLinkType=Category_Opening&categoryId=4"));
        assertEquals(DeepLinkTarget.NOT_RECOGNIZED, DeepLinkParser.getDeepLinkType("osmose://open?deepLinkType=&categoryId=4"));
        assertEquals(DeepLinkTarget.NOT_RECOGNIZED, DeepLinkParser.getDeepLinkType("osmose://open?categoryId=4"));
    }

    @Test
    public void aParameterEndsAtTheNextAmpersandAndAWrongNumberIsNone() {
        // furnitureRef stops before &catalogId and gives BUR-NORD; catalogId=3 parses to 3.
        assertEquals("BUR-NORD", DeepLinkParser.getQueryParam("a?furnitureRef=BUR-NORD&catalogId=3", "furnitureRef"));
        assertEquals(Long.valueOf(3), DeepLinkParser.parseLongParam("a?furnitureRef=BUR-NORD&catalogId=3", "catalogId"));
        // A non-numeric value, an empty value before &&, and a key with no = sign each give null.
        assertNull(DeepLinkParser.parseLongParam("a?catalogId=three", "catalogId"));
        assertNull(DeepLinkParser.getQueryParam("a?catalogId=&&", "catalogId"));
        assertNull(DeepLinkParser.parseLongParam("osmose://open?deepLinkType=category_opening&categoryId", "categoryId"));
    }

    @Test
    public void theBranchLinkPathIsTakenFromItsKeyOrFromAnEncodedKey() throws Exception {
        assertEquals("osmose://open?deepLinkType=home_opening",
            DeepLinkParser.getDeepLinkPath(new JSONObject().put("$deeplink_path", "osmose://open?deepLinkType=home_opening")));
        // With no $deeplink_path key, the path is read from a key that holds it percent-encoded.
        // %24deeplink_path%3D%22home gives home; the key's value true is not what is returned.
        assertEquals("home",
            DeepLinkParser.getDeepLinkPath(new JSONObject().put("%24deeplink_path%3D%22home", true)));
        // A null object gives null instead of throwing.
        assertNull(DeepLinkParser.getDeepLinkPath(null));
    }
}
