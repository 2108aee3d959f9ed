/*
 * Moves a RatingDialog through its question screens in place. Each click reports the answer,
 * rewrites the message and button labels on the same fragment, and rebinds the buttons for the
 * next screen. Step 0 handles acceptance of the first question, step 1 its refusal by opening a
 * cause picker, and any other step records the picked cause and shows a closing feedback screen.
 * Later buttons get RatingActionListener codes that only notify the router; the one link back into
 * this class is step 1 wiring its send button to step 2.
 */
package app.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.analytics.EventType;
import app.analytics.EventTracker;
import app.analytics.TimingStore;
import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.events2.UserAction;
import app.dorraren.ControllerOperation;
import app.rating.RatingCause;

import com.talrerel.osmose.android.seguin.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingStepListener implements View.OnClickListener {
    public final int step;
    public final RatingDialog fragment;

    public RatingStepListener(RatingDialog fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (step) {
            case 0: {
                RatingDialogCompanion companion = RatingDialog.Companion;
                RatingDialog fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_TEST_ACCEPT);
                fragment.beginTransition();
                fragment.setMessageText(R.string.sentence_rating_real);
                fragment.setPositiveButtonText(R.string.yes);
                fragment.setNegativeButtonText(R.string.no);
                fragment.setLaterButtonText(R.string.next_time);
                // The fragment's view fields may be null. Each one is checked, so a missing view
                // is skipped while the others still update.
                View choices = fragment.choicesView;
                if (choices != null) {
                    choices.setVisibility(View.GONE);
                }
                View textView = fragment.positiveButton;
                if (textView != null) {
                    textView.setOnClickListener(new RatingActionListener(3));
                }
                View textView2 = fragment.negativeButton;
                if (textView2 != null) {
                    textView2.setOnClickListener(new RatingActionListener(4));
                }
                View textView3 = fragment.laterButton;
                if (textView3 != null) {
                    textView3.setOnClickListener(new RatingActionListener(5));
                    return;
                }
                return;
            }
            case 1: {
                RatingDialogCompanion companion3 = RatingDialog.Companion;
                RatingDialog fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_TEST_DECLINE);
                fragment3.beginTransition();
                fragment3.setMessageText(R.string.sentence_rating_cause_title);
                fragment3.setPositiveButtonText(R.string.send);
                fragment3.setNegativeButtonText(R.string.close);
                fragment3.setLaterButtonText(R.string.next_time);
                // Step 1 clears the close label explicitly, while step 0 never touches it, so
                // after step 0 the close button keeps whatever label it had.
                fragment3.setCloseButtonText(null);
                View choices3 = fragment3.choicesView;
                if (choices3 != null) {
                    choices3.setVisibility(View.VISIBLE);
                }
                View textView6 = fragment3.positiveButton;
                if (textView6 != null) {
                    // The send button stays within this class: step 2 lands in the default branch,
                    // which reads the chosen cause.
                    textView6.setOnClickListener(new RatingStepListener(fragment3, 2));
                }
                View textView7 = fragment3.negativeButton;
                if (textView7 != null) {
                    textView7.setOnClickListener(new RatingActionListener(1));
                }
                View textView8 = fragment3.laterButton;
                if (textView8 != null) {
                    textView8.setOnClickListener(new RatingActionListener(2));
                    return;
                }
                return;
            }
            default: {
                RatingDialogCompanion companion2 = RatingDialog.Companion;
                RatingDialog fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                RadioGroup radioGroup = fragment2.choicesGroup;
                View view;
                if (radioGroup != null) {
                    // With nothing checked, getCheckedRadioButtonId gives -1 and findViewById
                    // returns null for a negative id, so the cause falls back to OTHER. A missing
                    // group gives the same result. A checked view that is not an
                    // AppCompatRadioButton fails the cast.
                    view = (AppCompatRadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                } else {
                    view = null;
                }
                // Each radio button must carry its RatingCause as its tag. A button with no tag
                // also ends as OTHER, and a tag of another type fails the cast.
                RatingCause cause = (RatingCause) (view != null ? view.getTag() : null);
                if (cause == null) {
                    cause = RatingCause.OTHER;
                }
                Intrinsics.checkNotNullParameter(cause, "cause");
                // The cause's analytics key is sent with RATING_BAD through the tracker from
                // TimingStore. getClass() makes a null tracker fail before track is called.
                EventTracker tracker = TimingStore.getInstance();
                String analyticsKey = cause.getAnalyticsKey();
                tracker.getClass();
                tracker.track(EventType.RATING_BAD, analyticsKey);
                fragment2.beginTransition();
                fragment2.setMessageText(R.string.sentence_rating_feedback);
                View choices2 = fragment2.choicesView;
                if (choices2 != null) {
                    choices2.setVisibility(View.GONE);
                }
                // The final screen keeps only the close button: the three answer labels are
                // cleared, and close gets its text and RatingActionListener code 6.
                fragment2.setPositiveButtonText(null);
                fragment2.setNegativeButtonText(null);
                fragment2.setLaterButtonText(null);
                fragment2.setCloseButtonText(R.string.close);
                View textView11 = fragment2.closeButton;
                if (textView11 != null) {
                    textView11.setOnClickListener(new RatingActionListener(6));
                    return;
                }
                return;
            }
        }
    }
}
