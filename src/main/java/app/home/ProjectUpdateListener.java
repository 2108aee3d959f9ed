/*
 * Merges a FurnitureUpdate into the file state of a ProjectRecapFragment, then calls runOrigin on
 * that fragment. The furniture is always replaced. Name, description, tag and secondary tag are
 * copied only when the update carries a value, so fields the update leaves out keep their earlier
 * contents.
 */
package app.home;

import com.talrerel.osmose.core.model.objects.runtime.LocalTag;

import app.callbacks.FurnitureListener;
import app.configuration.selection.FurnitureUpdate;
import app.configuration.selection.SelectedFurniture;

public final class ProjectUpdateListener implements FurnitureListener {
    public final ProjectRecapFragment owner;

    public ProjectUpdateListener(ProjectRecapFragment projectRecapFragment) {
        this.owner = projectRecapFragment;
    }

    /** The project dialog was validated: its form is merged (see onFurniture). */
    @Override
    public final void onFurnitureSelected(SelectedFurniture selectedFurniture) {
        // The cast requires the selection to be a FurnitureUpdate; any other SelectedFurniture
        // throws ClassCastException.
        onFurniture((FurnitureUpdate) selectedFurniture);
    }

    public final void onFurniture(FurnitureUpdate furnitureUpdate) {
        ProjectRecapFragment projectRecapFragment = this.owner;
        FurnitureUpdate fileState = ProjectRecapFragment.getFileState(projectRecapFragment);
        // Dereferences the state, so a null file state fails here before any field is written.
        fileState.getClass();
        fileState.furniture = furnitureUpdate.furniture;
        String str = furnitureUpdate.name;
        boolean z = false;
        if (str != null) {
            fileState.name = str;
        }
        // An empty description keeps the old one; only a non-empty description replaces it.
        if (furnitureUpdate.description.length() > 0) {
            fileState.description = furnitureUpdate.description;
        }
        LocalTag localTag = furnitureUpdate.tag;
        if (localTag != null) {
            fileState.tag = localTag;
        }
        LocalTag localTag2 = furnitureUpdate.secondaryTag;
        if (localTag2 != null) {
            z = true;
        }
        if (z) {
            fileState.secondaryTag = localTag2;
        }
        // Runs after every field is merged, so it sees the updated state.
        ProjectRecapFragment.runOrigin(projectRecapFragment);
    }
}
