/*
 * Requests a capture that combines text from the builder, a pin font chosen by the dimension
 * display mode and an optional theme source. The result goes to the ScreenshotController's
 * onScreenshotReceived.
 */
package app.dorraren

import app.capture.CaptureRequest
import app.capture.CaptureSource
import app.capture.CaptureSourceKind
import app.command.Command
import app.tasks.FontStyle
import app.text.CaptureText
import com.talrerel.osmose.core.model.enums.enums_3d.DimensionDisplayMode

class DimensionDisplayAction(private val builder: CaptureText, private val themeSource: CaptureSource?, private val mode: DimensionDisplayMode?, private val presenter: ScreenshotController) :
  (ChooserPresenter) -> Unit {
  override operator fun invoke(controller: ChooserPresenter) {
    val callback = presenter::onScreenshotReceived
    // Each display mode maps to the font style of the same name, and a null mode leaves the font
    // null.
    val pinFont = when (mode) {
      DimensionDisplayMode.DEFAULT -> FontStyle.DEFAULT
      DimensionDisplayMode.CITY_SCREENSHOT -> FontStyle.CITY_SCREENSHOT
      DimensionDisplayMode.PRETTY_LINE_CONFIG -> FontStyle.PRETTY_LINE_CONFIG
      null -> null
    }
    // Without a theme source the current source is captured, and with one it is captured as
    // custom.
    val kind = if (themeSource == null) CaptureSourceKind.CURRENT else CaptureSourceKind.CUSTOM
    val request = CaptureRequest(builder, kind, themeSource, pinFont)
    val command = Command(6)
    command.request = request
    command.callback = null
    // The 3D view hands the image back through the screenshot system (see ScreenshotAction); the
    // dispatcher takes the file of a plain capture.
    command.dispatcher = callback
    command.execute()
  }
}
