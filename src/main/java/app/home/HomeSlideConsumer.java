/*
 * Collects each HomeSlide emitted by an Rx stream into the home controller's bindings, appending
 * it to the slides list in arrival order.
 */
package app.home;

import com.talrerel.osmose.core.model.objects.server.HomeSlide;

public final class HomeSlideConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final HomeController owner;

    public HomeSlideConsumer(HomeController homeController) {
        this.owner = homeController;
    }

    @Override
    public final void accept(Object obj) {
        HomeSlide homeSlide = (HomeSlide) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeSlide, "it");
        // Order matters here: the first slide appended becomes homeSlide once the load completes.
        HomeController.getBindings(this.owner).slides.add(homeSlide);
    }
}
