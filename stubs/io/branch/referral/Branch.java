/*
 * Stand-in for the Branch SDK's Branch (io.branch, served by no registry). There is no Branch
 * service here, so a session gives no link data: its callback receives empty referring
 * parameters and no error, posted to the main thread as a finished network call would be. The
 * tracking switch is recorded. Only the members the app calls are here, plus the reader of the
 * switch.
 */
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class Branch {

    /** Told once the session is open, with the link data it found (or an error). */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Opens a session for an activity. */
    public static final class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        private InitSessionBuilder(Activity activity) {
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        /** The link the activity was opened with, if any. */
        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /**
         * Opens the session. No Branch service answers here, whatever the data: the callback
         * (if any) receives empty parameters once the calling code has returned.
         */
        public void init() {
            final BranchReferralInitListener listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(new JSONObject(), null));
            }
        }
    }

    private static Branch instance;

    private boolean trackingDisabled;

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public synchronized void disableTracking(boolean disableTracking) {
        trackingDisabled = disableTracking;
    }

    public synchronized boolean isTrackingDisabled() {
        return trackingDisabled;
    }
}
