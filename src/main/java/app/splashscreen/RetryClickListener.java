/*
 * Click listener that reports to its SplashScreenPresenter by calling reportError with a null
 * argument.
 */
package app.splashscreen;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final SplashScreenPresenter owner;

    public RetryClickListener(SplashScreenPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SplashScreenPresenter owner = this.owner;
        // Both branches run the same null check and the same reportError call, so the kind value
        // does not change the outcome.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SplashScreenPresenter.reportError(owner, null);
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SplashScreenPresenter.reportError(owner, null);
                return;
        }
    }
}
