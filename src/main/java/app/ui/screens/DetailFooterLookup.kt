package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class DetailFooterLookup(
    private val holder: DetailHolder
) : () -> View? {
    /**
     * Finds the barcode screen's footer, or null when the layout has none.
     */
    override fun invoke(): View? =
        holder.containerView.findViewById(R.id.fragment_barcode_footer)
}
