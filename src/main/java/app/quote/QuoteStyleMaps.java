/*
 * Two lookup tables that turn enum ordinals into small case numbers: the first is indexed by
 * ProjectOutputType ordinals, the second by QuoteStyle ordinals. In both, the four listed
 * constants get 1 to 4 in the order written, and the slot of any other constant stays 0.
 */
package app.quote;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteStyle;

import app.project.flow.ProjectOutputType;

public abstract class QuoteStyleMaps {
    public static final int[] $SwitchMap$sender$QuoteSenderType;
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$json$quote$QuoteStyle;

    static {
        // Sized to the enum, so every ordinal is a valid index; if the second listed constant had
        // ordinal 5, slot 5 would hold 2.
        int[] iArr = new int[ProjectOutputType.values().length];
        // A NoSuchFieldError, raised when a constant is absent from the enum at run time, is
        // swallowed, so class setup carries on and that constant keeps 0.
        try {
            iArr[ProjectOutputType.EASY_ORDER_QUOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ProjectOutputType.ECOLIX_QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ProjectOutputType.EXPOWIN_QUOTE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ProjectOutputType.WIN_FORM.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$sender$QuoteSenderType = iArr;
        // The listed styles get the same numbers 1 to 4 as the output types above.
        int[] iArr2 = new int[QuoteStyle.values().length];
        try {
            iArr2[QuoteStyle.EASY_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr2[QuoteStyle.ECOLIX.ordinal()] = 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr2[QuoteStyle.EXPOWIN.ordinal()] = 3;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr2[QuoteStyle.WIN.ordinal()] = 4;
        } catch (NoSuchFieldError e8) {
        }
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$json$quote$QuoteStyle = iArr2;
    }
}
