package app.home;

/** Keys of the dialogs shown by the recap controller. */
public enum RecapDialogKey {
    /** The dialog about the project name. */
    PROJECT_NAME;

    /**
     * The unique tag identifying this key. It is based on the {@link BaseFragment2}
     * instance controller passed in.
     * @param controller The controller which bound a value for this key.
     * @return The identifying tag.
     */
    public final String tag (final BaseFragment2 controller) {
        // The tag goes through the controller's key() and includes the constant's name, so
        // renaming the constant changes the tag.
        return controller.key("RecapControllerDialog-" + this.name());
    }
}
