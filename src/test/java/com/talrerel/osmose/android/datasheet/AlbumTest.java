package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter;
import com.talrerel.osmose.android.adapters.VisualizationManager;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Browse the photo album: a tap on the datasheet's album photo opens the full screen album of the furniture's photos,
 * with Close and no Full screen button; Close, and back, close the album and leave the datasheet shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AlbumTest {
    @Test
    public void aTapOnTheAlbumOpensItFullScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = DatasheetScreen.open("Storage", "Lina wardrobe");
            RecyclerView album = activity.findViewById(R.id.fragment_description_album_recycler);
            album.getChildAt(0).performClick();
            Catalogue.settle();

            ViewPager2 pager = activity.findViewById(R.id.fragment_fullscreen_album_pager);
            assertTrue(pager.isShown());
            // Already full screen: no Full screen button.
            assertFalse(activity.findViewById(R.id.fragment_fullscreen_album_fullscreen_button).isShown());
            assertFalse(activity.findViewById(R.id.fragment_fullscreen_album_fullscreen_text).isShown());
            Catalogue.assertShownWithWord(activity.findViewById(R.id.fragment_fullscreen_album_close_button), activity.findViewById(R.id.fragment_fullscreen_album_close_text));
            PhotoSelectionAdapter photos = (PhotoSelectionAdapter) pager.getAdapter();
            assertEquals(1, photos.getItemCount());
            assertTrue(((VisualizationManager) photos.getItem(0)).content.second.endsWith("furniture-1-side.png"));

            // A tap on Close's word, beside its button, closes as the button does.
            activity.findViewById(R.id.fragment_fullscreen_album_close_text).performClick();
            Catalogue.settle();
            assertNull(activity.findViewById(R.id.fragment_fullscreen_album_pager));
            assertTrue(activity.findViewById(R.id.fragment_description_recycler).isShown());

            album.getChildAt(0).performClick();
            Catalogue.settle();
            assertTrue(activity.findViewById(R.id.fragment_fullscreen_album_pager).isShown());
            activity.onBackPressed();
            Catalogue.settle();
            assertNull(activity.findViewById(R.id.fragment_fullscreen_album_pager));
            assertFalse(activity.isFinishing());
            assertTrue(activity.findViewById(R.id.fragment_description_recycler).isShown());
        }
    }
}
