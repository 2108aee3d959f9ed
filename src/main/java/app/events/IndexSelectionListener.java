package app.events;

import callbacks.SelectionListener;

/**
 * Told which photo of a list was picked: its position and its path (the photo lists report
 * through SelectionListener.onPhotoChanged).
 */
public interface IndexSelectionListener extends SelectionListener {
    void onSelected(int index, String key);

    @Override
    default void onPhotoChanged(int position, String photoPath) {
        onSelected(position, photoPath);
    }
}
