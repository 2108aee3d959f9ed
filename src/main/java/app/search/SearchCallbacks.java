/*
 * Marker combining ScreenController with the libGDX Android fragment application callbacks.
 */
package app.search;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public interface SearchCallbacks extends ScreenController, AndroidFragmentApplication.Callbacks {}
