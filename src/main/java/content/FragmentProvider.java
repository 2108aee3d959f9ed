package content;

import androidx.fragment.app.Fragment;

/**
 * Makes the fragment that a screen area (the drawer's content panel) shows.
 */
public interface FragmentProvider {
    /**
     * A new fragment each call.
     */
    Fragment call();
}
