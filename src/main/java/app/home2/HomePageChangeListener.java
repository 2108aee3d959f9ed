/*
 * ViewPager2 callback that forwards each selected page position to the home fragment, which opens
 * the slide at that position.
 */
package app.home2;

import androidx.viewpager2.widget.ViewPager2;

import com.talrerel.osmose.android.activities.fragments.home.HomeFragment;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // Runs after the base callback, with the position unchanged.
        HomeFragment.openSlide(this.fragment, position);
    }
}
