package app.popup;

/**
 * Generic actions for popups.
 */
public interface PopupListener {
    void onInfosClicked(PopupItem popupItem);

    /**
     * Fired by the visualize button, which only shows for displayable items.
     */
    void onVisualizeClicked(PopupItem popupItem);

    void onClose();
}
