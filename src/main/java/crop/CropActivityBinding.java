/*
 * Pairs a UCropActivity with an int index, both fixed at construction, as one object that is both
 * Bindable and a Callback.
 */
package crop;

import binding.Bindable;
import callback.Callback;

import com.yalantis.ucrop.UCropActivity;

/**
 * Holds a {@link UCropActivity} together with an index.
 */
public final class CropActivityBinding implements Bindable, Callback
{
    public final int index;

    public final UCropActivity activity;

    public CropActivityBinding(final UCropActivity activity, final int index)
    {
        this.index = index;
        this.activity = activity;
    }
}
