/*
 * Photo adapter whose rows hold DorraRenCategory values, where a tap navigates instead of
 * selecting. For each pending source, handled as a ChooserController, that is active and has a
 * navigation hierarchy, the tapped category is wrapped in a DisplayItemKey and handed to that
 * hierarchy to display.
 */
package app.ralriria;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.home.ChooserController;
import app.navigation2.NavigationHierarchy;
import app.catalog.key.DisplayItemKey;
import app.dorraren.ChooserItemList;
import app.dorraren.DorraRenCategory;
import app.search.SectionDataSource;
import listitems.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionPhotoFragment extends AbstractPhotoFragment {
    /**
     * Starts empty, so taps do nothing until sources are added; every member is cast to
     * ChooserController in isItemSelectable, so any other SectionDataSource here throws
     * ClassCastException.
     */
    public final HashSet<SectionDataSource> pendingSelections;

    public SelectionPhotoFragment(Fragment fragment, boolean z) {
        super(fragment, z);
        Intrinsics.checkNotNullParameter(fragment, "context");
        this.pendingSelections = new HashSet<>();
    }

    /**
     * Row content must be a DorraRenCategory. It always returns false, so the row is never
     * marked selected.
     */
    @Override
    public final boolean isItemSelectable(ListItem listItem, int i) {
        Iterator<SectionDataSource> it = this.pendingSelections.iterator();
        while (it.hasNext()) {
            SectionDataSource next = it.next();
            Comparable content = listItem.content();
            Intrinsics.checkNotNullExpressionValue(content, "item.content()");
            DorraRenCategory dorraRenCategory = (DorraRenCategory) content;
            ChooserController chooserController = (ChooserController) next;
            // Inactive controllers and those without a navigation hierarchy are skipped without
            // error.
            if (chooserController.active) {
                NavigationHierarchy navigationHierarchy = chooserController.getChooserData().stateHolder;
                if (navigationHierarchy != null) {
                    List list = chooserController.getChooserData().selectedItems;
                    ChooserItemList dorraRenCategorySection = dorraRenCategory.section;
                    // The controller's selectedItems must be non-null; a null list throws here
                    // before any navigation.
                    Intrinsics.checkNotNullParameter(list, "<this>");

                    // The key id is the section's index in selectedItems. indexOf yields -1 when the
                    // section is absent, and -1 is pushed unchanged.
                    NavigationHierarchy.displayItem$default(navigationHierarchy, new DisplayItemKey((long) list.indexOf(dorraRenCategorySection), dorraRenCategory), null, 2, null);
                }
            }
        }
        return false;
    }
}
