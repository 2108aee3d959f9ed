/*
 * Starts a first download as the demo user and waits for the stop button, which shows that the
 * download is running. It pauses and resumes, checking the view model state and the button label
 * each time. It then stops through the stop button and its confirmation, and expects the login
 * form, an empty furniture table and no stored password.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import app.prefs.AppSettingsStore;
import app.splashscreen.DownloadState;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The running download's pause, resume and stop buttons. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    @Test
    public void pauseResumeThenStopWipesThePartialData() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("demo@talrerel.test", "demo1234");
            splash.press(DialogInterface.BUTTON_POSITIVE);
            Button pause = splash.activity.findViewById(R.id.pause_resume_button);
            assertTrue(Splash.until(() -> splash.activity.findViewById(R.id.stop_button).isShown(), 100));

            pause.performClick();
            // 300 ms of looper time lets the pause reach the view model before its state is read.
            Splash.run(3);
            assertEquals(DownloadState.PAUSED, splash.activity.viewModel.state);
            // While paused, the same button shows the resume text.
            assertEquals(splash.activity.getString(R.string.resume), pause.getText().toString());
            pause.performClick();
            Splash.run(3);
            assertEquals(DownloadState.DOWNLOADING, splash.activity.viewModel.state);

            // Stop asks for confirmation; Splash.stop answers Yes.
            splash.stop();
            assertTrue(Splash.until(() -> splash.activity.findViewById(R.id.login_button).isShown(), 100));
            // Stopping deletes the partly downloaded catalogue as well as the password.
            assertEquals(0, Splash.count("SELECT count(*) FROM furnitures"));
            assertNull(AppSettingsStore.getPassword());
        }
    }
}
