package app.configuration.selection;

import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.server.Furniture;

/**
 * The project form of the recap as the project dialog fills it: besides the name, photo, customer
 * and login of {@link ProjectFileState}, the furniture the project is made from, its description
 * and the customer and login tags picked. The dialog tells it to the recap's furniture listener
 * when the user validates it, and the recap merges it into its own form.
 */
public class FurnitureUpdate extends ProjectFileState implements SelectedFurniture {
    /** The furniture the project is made from, or null. */
    public Furniture furniture;

    /** The project's description; empty when none was entered. */
    public String description = "";

    /** The customer tag picked, or null. */
    public LocalTag tag;

    /** The login tag picked, or null. */
    public LocalTag secondaryTag;
}
