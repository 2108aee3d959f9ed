package callbacks;

/**
 * Told which photo of a photo list was picked (see PhotoSelectionAdapter.scrollToPosition).
 */
public interface SelectionListener {
    /**
     * The photo at position was picked; photoPath is its file path or address.
     */
    void onPhotoChanged(int position, String photoPath);
}
