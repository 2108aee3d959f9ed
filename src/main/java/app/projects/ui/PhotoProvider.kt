package app.projects.ui

import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.android.seguin.R

/**
 * Looks the view up on every call and throws if it is not an TalrerelImageView.
 */
internal class PhotoProvider(
    private val view: ProjectDetailsView,
): () -> TalrerelImageView {
    override fun invoke(): TalrerelImageView =
        view.findView(R.id.fragment_project_details_photo) as TalrerelImageView
}
