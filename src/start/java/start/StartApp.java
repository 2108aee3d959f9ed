package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StandInServer;

/**
 * The README's start command (mvn -Pstart test): the stand-in server on this machine, then the launcher
 * activity that the manifest names, in Robolectric; it follows the screens the app opens, signs in with the
 * stand-in's demo account where a login form shows, prints what each screen shows and saves a PNG of it
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File SCREENS = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start();
        System.setProperty("osmose.server.api", server.apiBaseUrl());
        System.setProperty("osmose.server.site", server.baseUrl());
        System.setProperty("osmose.server.spi", server.spiBaseUrl());
        for (String name : new String[] {"quote", "photo-upload", "mini-config", "analytics"}) {
            System.setProperty("osmose.server.service." + name, server.serviceUrl(name));
        }
        SCREENS.mkdirs();
        if (System.getProperty("start.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = new java.io.PrintStream(new FileOutputStream(System.getProperty("start.log")), true);
        }
        bindCacheService();
        // The host's disk: Robolectric's StatFs reports no free space unless told what the disk holds.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
            Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
            for (int screen = 0; next != null && screen < 6; screen++) {
                next = show(next);
            }
        } finally {
            server.stop();
        }
    }

    /** Opens one screen, waits for its work, signs in if it asks to, and gives the next screen it starts. */
    private Intent show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        Intent next = settle(activity);
        report(activity);
        if (next == null && signIn(activity.getWindow().getDecorView())) {
            next = settle(activity, 30);
            if (next == null && acceptTerms()) {
                next = settle(activity, 600);
            }
            report(activity);
        }
        return next;
    }

    /**
     * The host's part of the service: Robolectric gives a bound connection no binder unless one is
     * registered, so the real CacheService's binder is registered for the intent the app binds with.
     */
    private static void bindCacheService() {
        android.app.Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, com.talrerel.osmose.android.services.CacheService.class);
        android.os.IBinder binder = Robolectric.buildService(com.talrerel.osmose.android.services.CacheService.class, intent)
            .create().get().onBind(intent);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** Presses the positive button of the dialog on screen (the terms of use), if one shows. */
    private boolean acceptTerms() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!(dialog instanceof androidx.appcompat.app.AlertDialog) || !dialog.isShowing()) {
            return false;
        }
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog;
        System.out.println("== dialog");
        for (View view : visible(alert.getWindow().getDecorView())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
        }
        System.out.println("  -> presses " + alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText());
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        return true;
    }

    private Intent settle(Activity activity) throws InterruptedException {
        return settle(activity, 100);
    }

    /** Runs the main looper until the activity starts another one (null after tenths x 100 ms). */
    private Intent settle(Activity activity, int tenths) throws InterruptedException {
        String last = null;
        for (int i = 0; i < tenths; i++) {
            // The app's delayed work runs as the main looper's clock moves on, with the real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            StringBuilder texts = new StringBuilder();
            for (View view : visible(activity.getWindow().getDecorView())) {
                if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
                    texts.append(" | ").append(((TextView) view).getText());
                }
            }
            if (last != null && !last.contentEquals(texts)) {
                System.out.println("  ..." + texts);
            }
            last = texts.toString();
            Thread.sleep(100);
        }
        return null;
    }

    private boolean signIn(View root) {
        EditText user = null;
        EditText password = null;
        for (View view : visible(root)) {
            if (view instanceof EditText) {
                int variation = ((EditText) view).getInputType() & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    password = (EditText) view;
                } else if (user == null) {
                    user = (EditText) view;
                }
            }
        }
        if (user == null || password == null) {
            return false;
        }
        user.setText("demo@talrerel.test");
        password.setText("demo1234");
        System.out.println("  -> signs in as demo@talrerel.test");
        for (View view : visible(root)) {
            if (view instanceof android.widget.Button && view.isClickable()) {
                view.performClick();
                return true;
            }
        }
        return false;
    }

    private void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (View view : visible(root)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
            Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    private static List<View> visible(View root) {
        List<View> views = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return views;
        }
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(visible(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
