/*
 * Maps a list of chooser sections to the accessories chooser's sections. It passes them to
 * SectionsFactory.createDefault under ChooserCategory.ACCESSORIES, together with the shade targets
 * given at construction.
 */
package app.dorraren;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccessoryChooserMapper implements Function<List, Object> {

    /**
     * The shade targets used for every list this mapper receives; they are passed on unchanged.
     */
    public final ShadeTargets sectionInfo;

    public AccessoryChooserMapper(final ShadeTargets sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    @Override
    public Object apply(
            final List choiceSections
    ) {
        Intrinsics.checkNotNullParameter(choiceSections, "chooserSections");
        return SectionsFactory.createDefault(
                ShadeSelection.Companion,
                ChooserCategory.ACCESSORIES,
                sectionInfo,
                choiceSections,
                null,
                8,
                null
        );
    }
}
