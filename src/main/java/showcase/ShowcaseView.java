package showcase;

import app.ui2.DrawerState;

/**
 * A home view that shows the catalogue's slides (HomeFragment, HomeSlideGridFragment): a drawer
 * entry whose slide pager can be refreshed.
 */
public interface ShowcaseView extends DrawerState {
    void refreshPager();
}
