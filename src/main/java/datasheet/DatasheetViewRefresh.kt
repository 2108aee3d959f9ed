package datasheet

import android.view.View
import app.furniture.FurnitureDescriptionHolder
import app.home.DatasheetPresenter
import com.bumptech.glide.Glide
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment

/**
 * Shows the datasheet the presenter loaded: the furniture's main photo (when its presentation tab
 * has one) and one row for each description tab.
 */
class DatasheetViewRefresh(
    private val fragment: DatasheetFragment,
) : (FurnitureDescriptionHolder) -> Unit {
    override fun invoke(holder: FurnitureDescriptionHolder) {
        val presenter = fragment.presenter as DatasheetPresenter? ?: return
        val state = presenter.state
        val configuration = state.configuration ?: return
        val photo = configuration.furniture().mainPhoto()
        val image = holder.image
        if (state.hasPhoto && photo != null) {
            image.visibility = View.VISIBLE
            Glide.with(fragment).load(photo).apply(DatasheetFragment.glideOptions).into(image)
        } else {
            image.visibility = View.GONE
        }
        fragment.adapter?.showTabs(ArrayList(state.items))
    }
}
