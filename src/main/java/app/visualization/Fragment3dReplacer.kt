/*
 * Records a replace of the 3D container's content with a new VisualizationArFragment in the given
 * transaction; it does not commit it.
 */
package app.visualization

import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.seguin.R

internal object Fragment3dReplacer :
    (FragmentTransaction) -> Unit {

    override fun invoke(transaction: FragmentTransaction) {
        transaction.replace(
            R.id.fragment_visualization_3d,
            VisualizationArFragment()
        )
    }
}
