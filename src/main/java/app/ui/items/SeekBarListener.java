/*
 * Seek bar listener that serves two targets, chosen by kind: kind 0 drives a SliderItem, and any
 * other kind drives a VideoPlayerControls. For a slider, each progress change becomes a rounded
 * value that is written through the item's setter and read back through its getter. For video,
 * user drags seek the player, while the start and stop of tracking toggle the controls' seeking
 * flag. onStepDown and onStepUp move a slider by one step without going through the seek bar.
 */
package app.ui.items;

import android.content.Context;
import android.widget.SeekBar;

import app.video.VideoPlayerControls;

import com.google.android.exoplayer2.Player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Cast to SliderItem or VideoPlayerControls according to kind; a mismatch throws
     * ClassCastException in the callbacks.
     */
    public final Object target;
    public final int kind;

    public SeekBarListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                SliderItem sliderItem = (SliderItem) target;
                Function2 setter =
                        SliderItem.getSetter(sliderItem);
                sliderItem.getClass();
                // Maps progress to a value as progress * step + minValue and rounds half-up to the
                // item's decimals: progress 37 with step 0.01 and minimum 0.5 gives 0.87.
                setter.invoke(
                        sliderItem,
                        Double.valueOf(
                                new BigDecimal(
                                                (progress * sliderItem.step)
                                                        + sliderItem.minValue)
                                        .setScale(sliderItem.decimals, RoundingMode.HALF_UP)
                                        .doubleValue()));
                Function1 getter =
                        SliderItem.getGetter(sliderItem);
                Context context = seekBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "seekBar.context");
                // The stored value is re-read from the getter rather than taken from what was just
                // set, so the item holds whatever the setter actually kept.
                SliderItem.setValue(
                        sliderItem, ((Number) getter.invoke(context)).doubleValue());
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekbar");
                // Programmatic progress updates are ignored, so they never trigger a seek.
                if (fromUser) {
                    VideoPlayerControls controls = (VideoPlayerControls) target;

                    Player player =
                            VideoPlayerControls.getPlayer(
                                    controls);
                    if (player != null) {

                        // Progress is taken as thousandths of the duration: progress 250 on a
                        // 120000 ms track seeks to 30000 ms.
                        player.seekTo(
                                (player.getDuration() * ((long) progress)) / 1000);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekbar");
                VideoPlayerControls.setUserSeeking((VideoPlayerControls) obj, true);
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekbar");
                VideoPlayerControls videoPlayerControls = (VideoPlayerControls) this.target;
                VideoPlayerControls.setUserSeeking(videoPlayerControls, false);
                VideoPlayerControls.updateProgress(videoPlayerControls);
                break;
        }
    }

    /** Moves the slider item's value one step down, not below its minimum, through its setter. */
    public final void onStepDown(SliderItem sliderItem) {
        moveBy(sliderItem, -sliderItem.step);
    }

    /** Moves the slider item's value one step up, not above its maximum, through its setter. */
    public final void onStepUp(SliderItem sliderItem) {
        moveBy(sliderItem, sliderItem.step);
    }

    // Rounds half-up to the item's decimals as a drag does, and keeps the new value on the item.
    private static void moveBy(SliderItem sliderItem, double delta) {
        // Clamps before rounding: a value of 0.995 plus a step of 0.01 is cut to a maximum of 1.0
        // and stays 1.00. Unlike a drag, the rounded value is stored directly instead of being
        // re-read from the getter.
        double next = Math.max(sliderItem.minValue, Math.min(sliderItem.maxValue, sliderItem.value + delta));
        double rounded = new BigDecimal(next).setScale(sliderItem.decimals, RoundingMode.HALF_UP).doubleValue();
        sliderItem.setter.invoke(sliderItem, Double.valueOf(rounded));
        sliderItem.value = rounded;
    }
}
