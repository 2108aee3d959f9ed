/*
 * Handles clicks on crop screen controls through static methods of UCropActivity, with the action
 * code given at construction choosing what each click does. Code 0 applies an aspect ratio, codes
 * 1 and 2 call fixed operations, and any other code acts only on an unselected view.
 */
package crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

/**
 * Click listener for the controls of the {@link UCropActivity}, the action is chosen by its index.
 *
 * @see #onClick(View)
 */
public final class ToolbarClickListener implements View.OnClickListener
{
    public final int action;

    public final UCropActivity activity;

    public ToolbarClickListener(final UCropActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.action)
        {
            // The clicked view must be a ViewGroup whose first child is an AspectRatioTextView, or
            // the casts throw.
            case 0:
                final CropImageView imageView = UCropActivity.I(this.activity);
                AspectRatioTextView ratioTextView = (AspectRatioTextView) ((ViewGroup) v).getChildAt(0);
                // Clicking an already selected ratio flips it: for example f 4 and g 3 become 3
                // and 4, so d becomes 0.75.
                if(v.isSelected())
                {
                    // swap the ratio sides unless the ratio is zero
                    if(ratioTextView.d != 0.0F)
                    {
                        float temp = ratioTextView.f;
                        ratioTextView.f = ratioTextView.g;
                        ratioTextView.g = temp;
                        ratioTextView.d = ratioTextView.f / ratioTextView.g;
                    }

                    ratioTextView.c();
                }

                imageView.setTargetAspectRatio(ratioTextView.d);
                UCropActivity.I(this.activity).setImageToWrapCropBounds(true);
                // Marks only the clicked group as selected among the groups from J, so a second
                // click on it takes the flip path above.
                if(!v.isSelected())
                {
                    Iterator iterator = UCropActivity.J(this.activity).iterator();

                    while(iterator.hasNext())
                    {
                        ViewGroup viewGroup = (ViewGroup) iterator.next();
                        viewGroup.setSelected(viewGroup == v);
                    }
                }

                break;
            case 1:
                UCropActivity.K(this.activity);
                break;
            case 2:
                UCropActivity.L(this.activity, 90);
                break;
            // Codes other than 0, 1 and 2 pass the view id to M only when the view is not yet
            // selected.
            default:
                if(!v.isSelected())
                {
                    UCropActivity.M(this.activity, v.getId());
                }

        }
    }
}
