package app.navigation2;

import androidx.fragment.app.FragmentManager;

/**
 * Gives a navigation hierarchy the fragment manager its transactions are committed in.
 */
public interface NavigationManagerProvider {
    /**
     * Null when no manager is known yet or it has already saved its state, so that no transaction
     * is committed then.
     */
    FragmentManager activeFragmentManager();
}
