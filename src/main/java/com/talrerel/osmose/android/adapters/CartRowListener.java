package com.talrerel.osmose.android.adapters;

/**
 * What a project row of the cart asks for (see CartItemListener, which gives P its type):
 * saving the project as a new project, removing it from the cart.
 */
public interface CartRowListener<P> {
    void saveAsNewProject(P projectToSave, int position);

    void deleteProject(P projectToDelete);
}
