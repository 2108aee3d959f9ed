package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.configurator.ConfiguratorButton;
import app.video.VideoSource;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.activities.VideoActivity;
import com.talrerel.osmose.android.activities.fragments.visualization.ToolVideos;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Videos: the settings' replay button plays the server's welcome video, which back marks seen and
 * closes; the configurator's videos button lists the furniture's videos, and a tap on one plays
 * its file in the panel, and again after its Close. Either way the picture takes the player's room under Close, above its
 * seek bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoTest {
    private static final String FILE = "files/videos/lina-assembly.mp4";

    @Test
    public void theWelcomeVideoReplaysFromTheSettingsAndBackClosesIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            Catalogue.settle();
            View row = settingsRow(settings, settings.getString(R.string.introducing_video));
            row.findViewById(R.id.settings_button).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertTrue(intent.getStringExtra(VideoActivity.VIDEO_URL_KEY), intent.getStringExtra(VideoActivity.VIDEO_URL_KEY).endsWith(FILE));

            VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment player = activity.getSupportFragmentManager().findFragmentByTag("VideoFragmentTag");
            assertTrue(player instanceof VideoPlayer);
            assertEquals(R.id.video_background, player.getId());
            // The player fills the screen, with no title bar (Close, Search) that nothing binds above it.
            assertNull(activity.findViewById(R.id.fragment_configurator_title_close_button));
            assertNull(activity.findViewById(R.id.fragment_configurator_title_search_button));
            int[] at = new int[2];
            player.requireView().getLocationInWindow(at);
            assertEquals(0, at[1]);
            assertEquals(activity.getWindow().getDecorView().getHeight(), player.requireView().getHeight());
            pictureFillsThePlayer(player.requireView());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void theFurnituresVideoPlaysFromTheConfigurator() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();
            screen.activity.findViewById(R.id.fragment_visualization_buttons).findViewWithTag(ConfiguratorButton.VIDEOS).performClick();
            Catalogue.settle();
            ToolVideos videos = find(((FragmentActivity) screen.activity).getSupportFragmentManager());
            RecyclerView list = videos.requireView().findViewById(R.id.recycler);
            assertEquals(1, list.getAdapter().getItemCount());
            Catalogue.assertShownWithWord(videos.requireView().findViewById(R.id.fragment_configurator_title_close_button), videos.requireView().findViewById(R.id.fragment_configurator_title_close_text));
            // A video is listed: neither "Loading…" nor the empty text shows over its row.
            assertFalse(videos.requireView().findViewById(R.id.item_loading_layout).isShown());
            assertFalse(videos.requireView().findViewById(android.R.id.empty).isShown());
            // The toolbox's plain layout gives its panel no height here: the list is laid out as shown.
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 600);
            list.getChildAt(0).performClick();
            Catalogue.settle();

            Fragment player = videos.getChildFragmentManager().findFragmentByTag("VideoFragmentTag");
            VideoSource source = (VideoSource) player.requireArguments().getSerializable("VideoFragmentVideoKey");
            assertTrue(source.videoUrl, source.videoUrl.endsWith("lina-assembly.mp4"));
            pictureFillsThePlayer(player.requireView());

            // Close fades the player out and removes it; the row then plays again in a new player.
            player.requireView().findViewById(R.id.video_fragment_close).performClick();
            Catalogue.settle();
            assertNull(videos.getChildFragmentManager().findFragmentByTag("VideoFragmentTag"));
            list.getChildAt(0).performClick();
            Catalogue.settle();
            Fragment again = videos.getChildFragmentManager().findFragmentByTag("VideoFragmentTag");
            assertTrue(again != null && again != player && again.requireView().isShown());
            assertEquals(1f, videos.requireView().findViewById(R.id.fragment_videos_container).getAlpha(), 0f);

            // Going to the background with the video open saves the screen's state, the player's video with it, into a parcel.
            Bundle state = new Bundle();
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen.activity, state);
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(state);
            parcel.writeBundle(again.requireArguments());
            parcel.setDataPosition(0);
            parcel.readBundle();
            VideoSource copy = (VideoSource) parcel.readBundle(VideoSource.class.getClassLoader()).getSerializable("VideoFragmentVideoKey");
            parcel.recycle();
            assertTrue(copy.uri.getValue().toString(), copy.uri.getValue().toString().endsWith("lina-assembly.mp4"));
        }
    }

    /** The picture (container, frame, surface) takes the room under Close, and the seek bar ends the player, inside the window. */
    private static void pictureFillsThePlayer(View player) {
        View close = player.findViewById(R.id.video_fragment_close);
        View seekBar = player.findViewById(R.id.video_fragment_seekbar);
        int room = seekBar.getTop() - close.getBottom();
        assertTrue(room > 0);
        for (int id : new int[] {R.id.video_fragment_video_container, R.id.video_fragment_frame, R.id.video_fragment_surface_view}) {
            assertEquals(room, player.findViewById(id).getHeight());
        }
        assertEquals(player.getHeight(), seekBar.getBottom());
        int[] at = new int[2];
        seekBar.getLocationInWindow(at);
        assertTrue(at[1] + seekBar.getHeight() <= player.getRootView().getHeight());
    }

    private static ToolVideos find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            ToolVideos found = fragment instanceof ToolVideos ? (ToolVideos) fragment : find(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /** The settings' shown row labelled {@code label}, the list scrolled down to it. */
    public static View settingsRow(FragmentActivity activity, String label) {
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.settings_label);
                if (text != null && label.contentEquals(text.getText())) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view of that type in {@code view}'s tree, or null. */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
