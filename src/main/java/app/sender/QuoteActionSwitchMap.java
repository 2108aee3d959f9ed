/*
 * Builds two ordinal lookup tables. In the ProjectOutputType table only ECOLIX_QUOTE is set, to 1.
 * In the QuoteResponseAction table OPEN_URL, DISPLAY_MESSAGE and OPEN_APP get 1, 2 and 3. Unlisted
 * constants read 0.
 */
package app.sender;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponseAction;

import app.project.flow.ProjectOutputType;

public abstract class QuoteActionSwitchMap {
    public static final int[] $SwitchMap$project$ProjectOutputType;
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$json$quote$QuoteResponseAction;

    static {
        int[] outputArray = new int[ProjectOutputType.values().length];
        try {
            outputArray[ProjectOutputType.ECOLIX_QUOTE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$project$ProjectOutputType = outputArray;
        // Each entry is guarded separately, so a constant missing at run time leaves only its own
        // slot at 0.
        int[] nArray = new int[QuoteResponseAction.values().length];
        try {
            nArray[QuoteResponseAction.OPEN_URL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteResponseAction.DISPLAY_MESSAGE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteResponseAction.OPEN_APP.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$json$quote$QuoteResponseAction = nArray;
    }
}
