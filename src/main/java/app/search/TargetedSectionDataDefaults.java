/*
 * Applies default arguments for targetedSectionData. When bit 0 of mask is set, parentId becomes
 * null; a non-null handler is rejected with UnsupportedOperationException. Example: mask 1 with
 * parentId 42 calls getSections(null, useCache).
 */
package app.search;

import app.home.ChooserController;

import java.util.List;

public abstract class TargetedSectionDataDefaults {

    public static /* synthetic */ List targetedSectionData(SectionDataSource sectionDataSource, Long parentId, boolean useCache, int mask, Object handler) {
        if ((mask & 1) != 0) { parentId = null; }
        if (handler != null){
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: targetedSectionData");
        }
        // Throws ClassCastException when the source is not a ChooserController.
        return ((ChooserController) sectionDataSource).getSections(parentId, useCache);
    }
}
