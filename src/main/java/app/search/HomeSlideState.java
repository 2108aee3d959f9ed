/*
 * Serializable state holding two bindings, a current slide and a list of slides. Both bindings
 * start INVISIBLE, the list starts empty, and homeSlide is null until assigned.
 */
package app.search;

import com.talrerel.osmose.core.model.objects.server.HomeSlide;

import java.io.Serializable;
import java.util.ArrayList;

public final class HomeSlideState implements Serializable {
    public final BindingState primaryBinding;
    public final BindingState secondaryBinding;
    public HomeSlide homeSlide;
    public final ArrayList<HomeSlide> slides;

    public HomeSlideState() {
        this.primaryBinding = new BindingState();
        this.secondaryBinding = new BindingState();
        this.slides = new ArrayList<>();
    }
}
