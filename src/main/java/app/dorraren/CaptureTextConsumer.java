/*
 * Turns each emitted capture text into a DimensionDisplayAction dispatched on the screenshot
 * controller, pairing the text with the capture source and display mode fixed when the consumer
 * was built. The consumer holds no other state, so each emission produces exactly one dispatch.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.enums.enums_3d.DimensionDisplayMode;
import app.text.CaptureText;
import app.capture.CaptureSource;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureTextConsumer implements Consumer<CaptureText> {
    public final CaptureSource $source;
    public final DimensionDisplayMode $type;
    public final ScreenshotController this$0;

    public CaptureTextConsumer(ScreenshotController screenshotController, CaptureSource captureSource, DimensionDisplayMode dimensionDisplayMode) {
        this.this$0 = screenshotController;
        this.$source = captureSource;
        this.$type = dimensionDisplayMode;
    }

    @Override
    public void accept(CaptureText captureText) {
        // A null text fails this check, so no action is dispatched for it.
        Intrinsics.checkNotNullParameter(captureText, "captureText");
        CaptureSource captureSource = this.$source;
        DimensionDisplayMode dimensionDisplayMode = this.$type;
        ScreenshotController screenshotController = this.this$0;
        screenshotController.dispatch(new DimensionDisplayAction(captureText, captureSource, dimensionDisplayMode, screenshotController));
    }
}
