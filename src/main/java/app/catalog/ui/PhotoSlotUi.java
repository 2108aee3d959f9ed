/*
 * Groups the four views of one contact-form photo slot so click handlers can show or hide them
 * together.
 */
package app.catalog.ui;

import com.talrerel.osmose.android.util.views.TalrerelImageButton;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSlotUi {
    public final TalrerelImageButton addButton;
    public final TalrerelProgressBar progressIndicator;
    public final TalrerelImageView photo;
    public final TalrerelImageButton removeButton;

    /**
     * Parameters come in the order photo, add button, remove button, progress indicator; each is
     * checked and a null one throws at once, so a constructed slot never holds a null view.
     */
    public PhotoSlotUi(TalrerelImageView talrerelImageView, TalrerelImageButton talrerelImageButton, TalrerelImageButton talrerelImageButton2, TalrerelProgressBar talrerelProgressBar) {
        Intrinsics.checkNotNullParameter(talrerelImageView, "photo");
        Intrinsics.checkNotNullParameter(talrerelImageButton, "addButton");
        Intrinsics.checkNotNullParameter(talrerelImageButton2, "removeButton");
        Intrinsics.checkNotNullParameter(talrerelProgressBar, "progressIndicator");
        this.photo = talrerelImageView;
        this.addButton = talrerelImageButton;
        this.removeButton = talrerelImageButton2;
        this.progressIndicator = talrerelProgressBar;
    }
}
