package opening

import android.app.Activity
import android.net.Uri
import com.talrerel.osmose.android.util.AppOpeningManager
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * Receives the Branch session of the app's opening: the deep link it found (its
 * "\$deeplink_path"), else the link the activity was opened with ([dataString]), ends the wait
 * for the deep link of [manager]. With no link at all the wait ends through [timeout]. [data] is
 * the intent data the session was opened with.
 */
class BranchSessionCallback(
    private val timeout: Runnable,
    private val dataString: String?,
    private val data: Uri?,
    private val manager: AppOpeningManager,
    private val activity: Activity,
    private val attempt: Int,
) : Branch.BranchReferralInitListener {

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        // The activity left meanwhile: the opening was released, nothing to tell.
        if (manager.activity !== activity) return
        if (error != null) {
            AppOpeningManager.onDeepLinkTimeout(
                manager, dataString,
                IllegalStateException("Branch session failed (attempt $attempt): ${error.message}"),
            )
            return
        }
        val branchLink = referringParams
            ?.optString("\$deeplink_path")
            ?.takeIf { it.isNotEmpty() }
        val link = branchLink ?: dataString
        if (link != null) {
            AppOpeningManager.onDeepLinkTimeout(manager, link, null)
        } else {
            timeout.run()
        }
    }
}
