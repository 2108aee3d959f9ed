/*
 * Abstract list adapter base that keeps a photo style and a single-selection flag per instance,
 * plus a table of Glide request options shared by all instances and built once per PhotoStyle when
 * the class loads. The static applyPhotoStyle overloads pass a request, its target view and a
 * style to GlideHelper, so subclasses load photos the way the style asks.
 */
package app.ralriria;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.list.BaseItemAdapter;
import app.ui.ActivityUtils;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import y5.PhotoStyle;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractPhotoFragment extends BaseItemAdapter {
    public static final DorraRenHolderC COMPANION = new DorraRenHolderC(null);
    /**
     * The static block below fills this with one entry per PhotoStyle value;
     * getGlideOptionsByStyle returns this same map, so a change made through it is seen by every
     * instance.
     */
    public static final HashMap<PhotoStyle, BaseRequestOptions> glideOptionsByStyle = new HashMap<>();
    /**
     * Starts as FIT_CENTER until a caller or subclass sets another style.
     */
    public PhotoStyle photoStyle = PhotoStyle.FIT_CENTER;
    public final boolean singleSelection;

    public AbstractPhotoFragment(Fragment fragment, boolean z) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "context");

        this.singleSelection = z;
    }

    public static final Map getGlideOptionsByStyle() {
        return glideOptionsByStyle;
    }

    /**
     * request cropped or fitted as style says, with view scaled the same way (see GlideHelper).
     */
    public static com.bumptech.glide.RequestBuilder applyPhotoStyle(com.bumptech.glide.RequestBuilder request, android.widget.ImageView view, PhotoStyle style) {
        return ui.GlideHelper.applyPhotoStyle(request, view, style, false, 0, 24, null);
    }

    public static com.bumptech.glide.RequestBuilder applyPhotoStyle(com.bumptech.glide.RequestBuilder request, android.widget.ImageView view, PhotoStyle style, boolean flag, int value) {
        return ui.GlideHelper.applyPhotoStyle(request, view, style, flag, value, 0, null);
    }

    static {
        for (PhotoStyle style : PhotoStyle.values()) {
            // Each style's options load the image at 0.75 of the target size, keep it out of
            // hardware bitmaps and show it without a transition animation.
            BaseRequestOptions styleOptions = ((RequestOptions) ((RequestOptions) ActivityUtils.glideOptions(style).sizeMultiplier(0.75f)).disallowHardwareConfig()).dontAnimate();
            Intrinsics.checkNotNullExpressionValue(styleOptions, "glideOptions(photoStyle)….placeholder_photo_error)");
            glideOptionsByStyle.put(style, styleOptions);
        }
    }
}
