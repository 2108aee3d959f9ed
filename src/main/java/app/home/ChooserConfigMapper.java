package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.talrerel.osmose.android.seguin.R;

import app.dorraren.InstanceGroup;
import app.dorraren.ShadeSelection;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * Publishes a newly loaded chooser configuration to the controller
 * and requests the matching items.
 */
public final class ChooserConfigMapper implements Function {
    /**
     * Initializes an instance of this class.
     *
     * @param controller The controller to apply changes to.
     */
    public ChooserConfigMapper(final ChooserController controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(final Object o) {
        final ShadeSelection configuration = (ShadeSelection) o;
        // Search is reset first. It ends up on only when the setting is enabled and at least one
        // group is mandatory.
        this.controller.getChooserData().flags.showAll = false;
        this.controller.getChooserData().section = configuration;
        final AppCompatActivity activity = Objects.requireNonNull(this.controller.activity);
        if (activity
            .getResources()
            .getBoolean(R.bool.enable_part_chooser_search)) {
            for (final Object item : configuration.getItems()) {
                final InstanceGroup section = (InstanceGroup) item;
                // One mandatory group is enough, so the loop stops at the first one.
                if (section.getMandatory()) {
                    this.controller.getChooserData().flags.showAll = true;
                    break;
                }
            }
        }
        // Whatever requestItems returns becomes the mapped item passed downstream.
        return ChooserController.requestItems(this.controller, this.controller.canSearch());
    }

    /** The controller to update. */
    public final ChooserController controller;
}
