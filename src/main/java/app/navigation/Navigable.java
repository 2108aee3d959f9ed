package app.navigation;

import callbacks.SelectionListener;

/**
 * A screen that a photo list opens full screen: picking a photo of the list shows it there.
 */
public interface Navigable extends SelectionListener {
    /**
     * Shows the photos full screen, starting at initialPosition (whose image is imageUrl).
     */
    void showFullscreenAt(int initialPosition, String imageUrl);

    @Override
    default void onPhotoChanged(int position, String photoPath) {
        showFullscreenAt(position, photoPath);
    }
}
