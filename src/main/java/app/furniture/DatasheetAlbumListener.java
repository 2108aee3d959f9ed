/*
 * When an album index is selected, every datasheet fragment registered with the presenter whose
 * pop-up is hidden opens an album child at that index and is marked ALBUM.
 */
package app.furniture;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment;

import app.events.IndexSelectionListener;
import app.home.DatasheetPresenter;
import app.presenter.Listener;
import app.presenter.Presenter;

import java.util.HashSet;

public final class DatasheetAlbumListener implements IndexSelectionListener {
    public final DatasheetFragment fragment;

    public DatasheetAlbumListener(DatasheetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The key is not used. If the fragment has no presenter, nothing happens. Each registered
     * listener is cast to DatasheetFragment, and fragments already in ALBUM are skipped, so a
     * repeated selection does not open a second album.
     */
    @Override
    public final void onSelected(int index, String key) {
        DatasheetFragment datasheetFragment = this.fragment;
        Presenter presenter = DatasheetFragment.getPresenter(datasheetFragment);
        DatasheetPresenter datasheetPresenter = (DatasheetPresenter) presenter;
        if (datasheetPresenter != null) {
            for (Listener next : (HashSet<Listener>) datasheetPresenter.listeners.second) {
                if (((DatasheetFragment) next).popUpState == DatasheetState.HIDDEN) {
                    ((DatasheetFragment) next).childFragmentOperation(
                            false,
                            new AttributeFactory(index, (DatasheetFragment) next)
                    );
                    ((DatasheetFragment) next).popUpState = DatasheetState.ALBUM;
                }
            }
        }
    }
}
