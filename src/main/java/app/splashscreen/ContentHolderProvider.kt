/*
 * Builds a new SplashScreenPresenter on each call from the activity's current
 * SplashScreenViewHolder.
 */
package app.splashscreen

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity

class ContentHolderProvider(private val activity: SplashScreenActivity) : () -> SplashScreenPresenter {
    override operator fun invoke(): SplashScreenPresenter {
        // The !! and the cast throw if the lifecycle helper has no holder yet or holds another
        // type.
        return SplashScreenPresenter((this.activity.lifecycleHelper.holder!! as SplashScreenViewHolder).containerView, this.activity)
    }
}
