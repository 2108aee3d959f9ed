/*
 * Fills in an omitted auto-apply mode, then asks a ConfigurationManager to load an item by
 * dispatching a LoadItemAction.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import kotlin.jvm.internal.Intrinsics;

public abstract class DorraRenItemLoader {
    // Default-argument bridge: bit 4 of the mask means autoApplyMode was omitted
    public static void loadItem(ButtonTextMap buttonTextMap, DorraRenItem dorraRenItem, ShadeSelection shadeSelection, AutoApplyMode autoApplyMode, int mask, Object handler) {
        // A non-null handler means a super call through default arguments, which this bridge
        // refuses by throwing.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadItem");
        }
        // For example, mask 4 makes the mode DEFAULT whatever was passed, while mask 0 keeps the
        // caller's value, which must then be non-null.
        if ((mask & 4) != 0) {
            autoApplyMode = AutoApplyMode.DEFAULT;
        }
        // Throws ClassCastException unless the ButtonTextMap is a ConfigurationManager.
        ConfigurationManager configurationManager = (ConfigurationManager) buttonTextMap;
        configurationManager.getClass();
        Intrinsics.checkNotNullParameter(dorraRenItem, "item");
        Intrinsics.checkNotNullParameter(shadeSelection, "chooserConfiguration");
        Intrinsics.checkNotNullParameter(autoApplyMode, "autoApplyMode");
        configurationManager.dispatch(new LoadItemAction(shadeSelection, autoApplyMode, dorraRenItem, configurationManager));
    }
}
