package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in: the server checks the credentials typed in the launcher's form. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void aWrongPasswordShowsTheServersRefusal() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("demo@talrerel.test", "wrong");
            splash.press(android.content.DialogInterface.BUTTON_POSITIVE);
            // The refusal shows at once: a refused login is not retried.
            assertTrue(Splash.until(() -> !splash.message().isEmpty(), 50));
            assertEquals("Invalid login or password", splash.message());
            assertNull(AppSettingsStore.getPassword());
            assertTrue(splash.activity.findViewById(R.id.login_button).isShown());
        }
    }
}
