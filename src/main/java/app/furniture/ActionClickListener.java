/*
 * Handles clicks for several unrelated views, with a numeric action code choosing the behaviour.
 * Each branch casts the three untyped payloads and the owner to the types that action expects, so
 * the constructor arguments must match the action, or the click fails with a ClassCastException.
 * Action 10 asks the project controller to confirm deleting all projects. Action 0 requests
 * information about a furniture item. Action 1 posts a runnable that updates project details. Any
 * other code removes a tag from a project and collapses the tag's view.
 */
package app.furniture;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.server.Furniture;

import app.catalog.Startable;
import app.dialogs.TextInputHolder;
import app.home.CatalogFragmentState;
import app.projects.ui.PrivateConstructorHolder;
import app.projects.ui.ProjectDetailsRunnable;
import app.projects.ui.ProjectDetailsView;
import app.projects.ui.TagCollapseEnd;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

import showcase.BaseChooserHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several views; the action selects the behaviour.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * This is read on every click to choose the branch. Only 10, 0 and 1 have their own cases, and
     * every other value takes the tag-removal path.
     */
    public final int action;
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;
    public final BaseChooserHolder owner;

    /**
     * The payloads come first and the action last. Their meaning depends entirely on the action,
     * as decoded in onClick.
     */
    public ActionClickListener(
            Object payload1, Object payload2, Object payload3, BaseChooserHolder owner, int action
    ) {
        this.action = action;
        this.payload1 = payload1;
        this.payload2 = payload2;
        this.payload3 = payload3;
        this.owner = owner;
    }

    /**
     * A listener whose action needs one payload only (action 10: payload1 is the project screen).
     */
    public ActionClickListener(int action, Object payload1) {
        this(payload1, null, null, null, action);
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // Action 10: the delete button of the project screen asks to delete every project.
            case 10: {
                // getController can give null here, and in that case the click does nothing.
                app.home.ProjectController projects = (app.home.ProjectController)
                        com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment.getController(
                                (com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment) this.payload1);
                if (projects != null) {
                    projects.confirmDeleteAllProjects();
                }
                return;
            }
            // The payloads are the catalog controller, the furniture, and the request URL, and the
            // owner must be a FurnitureDescriptionHolder. The controller, URL and owner are
            // checked for null before anything happens.
            case 0:
                Startable catalogController = (Startable) this.payload1;
                Furniture furniture = (Furniture) this.payload2;
                String requestInfoUrl = (String) this.payload3;
                FurnitureDescriptionHolder this$0 = (FurnitureDescriptionHolder) this.owner;
                Intrinsics.checkNotNullParameter(catalogController, "$catalogController");
                Intrinsics.checkNotNullParameter(requestInfoUrl, "$requestInfoUrl");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(furniture, "furniture");
                // The third argument to requestInfo is what c_2.r returns for
                // R.string.request_info, fetched through the owning holder.
                String r = com.bumptech.glide.c_2.r(
                        this$0,
                        R.string.request_info
                );
                ((CatalogFragmentState) catalogController).requestInfo(furniture, requestInfoUrl, r);
                return;
            case 1:
                TextInputHolder inputView = (TextInputHolder) this.payload1;
                Project project = (Project) this.payload2;
                ProjectDetailsFragment fragment = (ProjectDetailsFragment) this.payload3;
                ProjectDetailsView this_initFromProject = (ProjectDetailsView) this.owner;
                ProjectDetailsFragment.Companion privateConstructorHolder = ProjectDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(inputView, "$inputView");
                Intrinsics.checkNotNullParameter(project, "$project");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(this_initFromProject, "$this_initFromProject");
                // Posting defers the update until after the current click has been handled, using
                // the clicked view's queue.
                v.post(
                    new ProjectDetailsRunnable(v, inputView, this_initFromProject, fragment, project)
                );
                return;
            // Any action other than 10, 0 or 1 lands here. The payloads are the project, the tag
            // and the tag's view, and the owner is the ProjectDetailsView.
            default:
                Project project2 = (Project) this.payload1;
                LocalTag tag = (LocalTag) this.payload2;
                View tagView = (View) this.payload3;
                ProjectDetailsView this_withView = (ProjectDetailsView) this.owner;
                Intrinsics.checkNotNullParameter(project2, "$project");
                Intrinsics.checkNotNullParameter(tag, "$tag");
                Intrinsics.checkNotNullParameter(this_withView, "$this_withView");
                // The tag leaves the project's data at once, and only the view's disappearance is
                // animated.
                project2.tags().remove(tag);
                AnimatorFactory animatorFactory = ViewAnimator.Companion;
                Intrinsics.checkNotNullExpressionValue(tagView, "tagView");
                ViewAnimator animator = animatorFactory.animate(tagView, AnimationType.COLLAPSE_HEIGHT);
                // onEnd is set before start, so TagCollapseEnd gets the view when the height
                // collapse finishes.
                animator.onEnd = new TagCollapseEnd(this_withView, tagView);
                animator.start();
        }
    }
}
