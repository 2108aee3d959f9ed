/*
 * RxJava error consumer for a failed photo point load. It clears the fragment's current furniture,
 * tells the home controller there is no photo point, runs a shared animate action on the
 * fragment's view, and reports the error with the photo point and furniture ids attached. The
 * screen is reset before the report is sent.
 */
package app.home2;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment;
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation;

import app.search.HomeContract;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.ui2.TitledView;
import app.home.HomeController;

public final class PhotoPoiErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final HomeFragment fragment;
    public final PhotoPointOfInformation information;

    public PhotoPoiErrorHandler(HomeFragment fragment, PhotoPointOfInformation photoPointOfInformation) {
        this.fragment = fragment;
        this.information = photoPointOfInformation;
    }

    @Override
    public void accept(Object it) {
        Throwable throwable = (Throwable) it;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        final HomeFragment fragment = this.fragment;
        HomeFragment.setCurrentFurniture(fragment, null);
        final HomeContract controller = HomeFragment.getController(fragment);
        // A null controller throws here instead of skipping the reset; it is cast to
        // HomeController to reach notifyPhotoPoint.
        kotlin.jvm.internal.Intrinsics.checkNotNull(controller);
        ((HomeController) controller).notifyPhotoPoint(fragment, null);
        fragment.viewLifecycleHelper.withView(HomeAnimateAction.INSTANCE);
        // The host is later cast to BaseActivity to send the report, so any other host throws
        // ClassCastException after the reset has already run.
        final TitledView host = HomeFragment.getTitledView(fragment);
        StateLogger.helper.getClass();
        // The throwable is wrapped in a logger whose state is what gets reported; the two text
        // lines add the ids to that state first.
        final StateLogger logger = StateLogHelper.wrapSilentError(throwable);
        final PhotoPointOfInformation information = this.information;
        logger.logText("PhotoPOI : " + information.getId());
        logger.logText("Furniture : " + information.getFurnitureId());
        ((BaseActivity) host).report(logger.state);
    }
}
