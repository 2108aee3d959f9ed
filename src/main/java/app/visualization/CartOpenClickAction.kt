/*
 * On click, starts CartActivity using the recap's controller activity as context and launcher; the
 * controller must be a non-null ProjectRecapFragment with an activity, or the cast or !! throws.
 */
package app.visualization

import android.content.Intent
import android.view.View
import app.home.ProjectRecapFragment
import com.talrerel.osmose.android.activities.CartActivity
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap

class CartOpenClickAction(
    private val recap: ToolRecap,
) : (View) -> Unit {
    override fun invoke(v: View) {
        (recap.controller!! as ProjectRecapFragment).activity!!.startActivity(
            Intent(
                (recap.controller!! as ProjectRecapFragment).activity!!,
                CartActivity::class.java,
            ),
        )
    }
}
