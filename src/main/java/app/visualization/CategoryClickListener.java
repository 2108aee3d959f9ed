/*
 * Turns a click into a shade category selection. Depending on kind, the chooser supplies either
 * its first or its second category. A ShadeSelectOp carrying that category and the presenter is
 * then dispatched to the toolbox presenter found through the router.
 */
package app.visualization;

import android.view.View;
import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.configurator2.ShadeSelectOp;
import app.configurator2.ToolboxPresenter;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser;
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Zero selects the chooser's first category; any other value selects its second.
     */
    public final int kind;
    public final ConfigurationViewCategoryChooser chooser;

    public CategoryClickListener(ConfigurationViewCategoryChooser configurationViewCategoryChooser, int i) {
        this.kind = i;
        this.chooser = configurationViewCategoryChooser;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ConfigurationViewCategoryChooser configurationViewCategoryChooser = this.chooser;
                Intrinsics.checkNotNullParameter(configurationViewCategoryChooser, "$chooser");
                // The presenter is looked up through the router on every click rather than held,
                // so the click goes to whichever toolbox the router holds at that moment.
                ToolboxPresenter toolboxPresenter = ((ControllerOperation) ServiceLocator.getRouter()).toolbox;
                ShadeCategory category = configurationViewCategoryChooser.firstCategory();
                // getClass throws NullPointerException here if the router has no toolbox, before
                // the category is checked.
                toolboxPresenter.getClass();
                Intrinsics.checkNotNullParameter(category, "selectedCategory");
                toolboxPresenter.dispatch(new ShadeSelectOp(category, toolboxPresenter));
                return;
            }
            default: {
                ConfigurationViewCategoryChooser configurationViewCategoryChooser2 = this.chooser;
                Intrinsics.checkNotNullParameter(configurationViewCategoryChooser2, "$chooser");
                ToolboxPresenter toolboxPresenter = ((ControllerOperation) ServiceLocator.getRouter()).toolbox;
                // Same path as case 0 but with the second category; a null category fails the
                // check below before anything is dispatched.
                ShadeCategory category = configurationViewCategoryChooser2.secondCategory();
                toolboxPresenter.getClass();
                Intrinsics.checkNotNullParameter(category, "selectedCategory");
                toolboxPresenter.dispatch(new ShadeSelectOp(category, toolboxPresenter));
                return;
            }
        }
    }
}
