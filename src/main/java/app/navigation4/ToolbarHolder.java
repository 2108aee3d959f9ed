package app.navigation4;

import app.navigation.NavigationAction;

import java.util.LinkedHashMap;

/**
 * The navigation of a toolbar: the label beside its navigation button and what that button does.
 * The drawer's sections are kept, in menu order, in the shared saved list.
 */
public class ToolbarHolder {
    private static final LinkedHashMap<Section, ToolbarHolder> savedList = new LinkedHashMap<>();

    private String label;
    private NavigationAction navigation;
    private Runnable changeListener;

    public ToolbarHolder(String label, NavigationAction navigation) {
        this.label = label;
        this.navigation = navigation;
    }

    /**
     * The drawer's sections, in the order the drawer lists them.
     */
    public static LinkedHashMap<Section, ToolbarHolder> getSavedList() {
        return savedList;
    }

    public final String getLabel() {
        return label;
    }

    public final NavigationAction getNavigation() {
        return navigation;
    }

    /**
     * Sets both values, then tells the change listener, if any.
     */
    public final void updateNavigation(String label, NavigationAction navigation) {
        this.label = label;
        this.navigation = navigation;
        if (changeListener != null) {
            changeListener.run();
        }
    }

    public final void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }
}
