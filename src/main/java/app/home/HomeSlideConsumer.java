package app.home;

import com.talrerel.osmose.core.model.objects.server.HomeSlide;

public final class HomeSlideConsumer implements xe.f_2 {
    public final HomeController owner;

    public HomeSlideConsumer(HomeController homeController) {
        this.owner = homeController;
    }

    @Override
    public final void accept(Object obj) {
        HomeSlide homeSlide = (HomeSlide) obj;
        zf.g.l(homeSlide, "it");
        // Slides are appended in arrival order with no duplicate check. Case 0 of SwitchRunnable
        // later selects the first one.
        HomeController.getBindings(this.owner).slides.add(homeSlide);
    }
}
