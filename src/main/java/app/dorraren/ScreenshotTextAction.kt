package app.dorraren

import app.capture.CaptureSource
import app.text.CaptureText
import com.talrerel.osmose.core.model.enums.enums_3d.DimensionDisplayMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Writes the text of the screenshot asked for (what the screenshot configuration shows of the
 * project opened), then has [screenshots] capture the 3D view with it, from [source] (the current
 * view when null) and with the dimensions shown as [mode] tells. A failure is a screenshot error.
 */
class ScreenshotTextAction(
    private val screenshots: ScreenshotController,
    private val source: CaptureSource?,
    private val mode: DimensionDisplayMode?,
) : (ChooserPresenter) -> Unit {
    override fun invoke(controller: ChooserPresenter) {
        val project = controller.configurationStore.selection.project
        Flowable.create(
            androidx.core.view.inputmethod.b_2(22, project) as FlowableOnSubscribe<CaptureText>,
            BackpressureStrategy.BUFFER,
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CaptureTextConsumer(screenshots, source, mode), Consumer { screenshots.onScreenshotError(it) })
    }
}
