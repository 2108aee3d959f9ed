package app.result;

import app.cart.ConfigurationCartItem;
import app.cart.ProjectCartItem;

/**
 * Receives what the user asks of one cart row: deleting it (after confirming), duplicating a
 * configuration or saving a project as a new one; position is the row's place in the list.
 */
public interface ResultListener {
    void requestDeleteConfiguration(ConfigurationCartItem item);

    void requestDeleteProject(ProjectCartItem item);

    void duplicateConfiguration(ConfigurationCartItem item, int position);

    void saveAsNewProject(ProjectCartItem item, int position);
}
