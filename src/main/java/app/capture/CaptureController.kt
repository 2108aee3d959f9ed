package app.capture

import modes.CameraMode
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture
import app.dorraren.ControllerOperation
import kotlinx.coroutines.CancellationException
import app.state.ControllerRegistry
import app.debug.report.StateLogger
import app.bootstrap.ServiceLocator
import app.singletons.DatabaseHolder
import app.events2.UserAction
import app.visualization.AddCameraFragment
import app.visualization.StandardViewSetup
import app.visualization.VisualizationAnimateAction
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.enums.project.EnvironmentType
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.WhitePageCapture
import java.io.File

/**
 * Handles state transitions for the capture feature.
 */
class CaptureController : ControllerRegistry(1) {
  /**
   * Whether or not the camera is tracking.
   */
  var tracking = false

  internal val captureQueue = BaseController()

  /** The line editor's controller (the lines drawn on the capture). */
  private val lineEditor = BaseController()

  /** Whether the camera tracks, as the tracking observer sets it before [refresh]. */
  @JvmField
  var trackingActive = false

  /** Whether the capture being shown may be edited. */
  var editingEnabled = false
    private set

  /** Whether the capture button may be pressed. */
  var captureButtonEnabled = true
    private set

  /** The eraser's state on the capture (see [CaptureSaver]). */
  internal val captureSaver = CaptureSaver()
  internal val resultQueue = ResultQueue()

  /** Current state of the capture in progress */
  internal var state = CaptureState.NO_CURRENT_CAPTURE

  /** While "true", tracking changes, capture results and fragment updates are ignored */
  internal var ready = true

  fun getCurrentController(): CurrentCaptureHolder? = null

  /**
   * Reads whether the camera is tracking and notifies the fragments.
   */
  fun refreshTracking() {
    // While ready is true, nothing is read or posted and tracking keeps its last value.
    if (!ready) {
      tracking = (ServiceLocator.getRouter() as ControllerOperation).configurationStore.cameraMode ===
          CameraMode.TRACKING
      postFragmentUpdate()
    }
  }

  /**
   * Handles a capture result: when one is awaited, the capture is put into a new project
   * which is then created; otherwise the unexpected call is reported.
   */
  fun onCaptureResult(capture: UserCapture?, onComplete: (() -> Unit)?) {
    if (!ready) {
      when (state) {
        CaptureState.WAITING_FOR_RESULT -> {
          // The capture must be non-null when a result is awaited. A null capture throws
          // NullPointerException before the state is reset.
          ServiceLocator.getNavigator().createProjectForCaptureResults(
              (ServiceLocator.getRouter() as ControllerOperation).configurationStore.selection,
              capture!!, f_2(18, onComplete, this)
          )
          // Reset after the project creation call, so the next trigger can start a new capture.
          state = CaptureState.NO_CURRENT_CAPTURE

        }
        else -> {
          ServiceLocator.getAppImplementation().report(StateLogger.helper.wrapSilentError(
              IllegalStateException("onResult called when capture state = $state")
          ).error)
          // onComplete still runs on an unexpected result, so the caller gets its callback either
          // way.
          onComplete?.invoke()
          state = CaptureState.NO_CURRENT_CAPTURE
        }
      }
      postFragmentUpdate()
    }
  }

  /** Collects capture results; failures other than cancellation go to [CaptureErrorHandler]. */
  suspend fun awaitCaptureResults() {
    val results = DatabaseHolder.getDatabase().captureResults()
    val onError = CaptureErrorHandler(this)
    try {
      results.collect(CaptureFlowCollector(0, onError, null, this))
    } catch (e: Throwable) {
      // Cancellation is rethrown so the coroutine stops normally instead of being reported as a
      // capture error.
      if (e is CancellationException) throw e
      onError.invoke(e)
    }
  }

  /** Takes the tracking state set in [trackingActive] and tells the fragments. */
  fun refresh() {
    tracking = trackingActive
    postFragmentUpdate()
  }

  /** Opens the capture [capture] got as a result; [onComplete] runs once it is done with. */
  fun openCapture(capture: UserCapture, onComplete: () -> Unit) = onCaptureResult(capture, onComplete)

  /** Drops the capture being edited and its photo. */
  fun clearCurrentCapture() = captureSaver.resetCapture()

  fun lineController(): BaseController = lineEditor

  fun photoController(): BaseController = captureSaver

  fun setState(state: CaptureState) {
    this.state = state
    postFragmentUpdate()
  }

  fun setEditingEnabled(enabled: Boolean) {
    editingEnabled = enabled
    postFragmentUpdate()
  }

  fun setCaptureButtonEnabled(enabled: Boolean) {
    captureButtonEnabled = enabled
    postFragmentUpdate()
  }

  /** Starts the AR mode again, after a capture made in it. */
  fun restartAr() {
    controllerOp { it.setMode(com.talrerel.osmose.core.model.enums.enums_3d.Mode3d.AR) }
  }

  /** A new file for the photo that the photo mode (white page) takes, in the captures' folder. */
  fun newPhotoFile(): File = File(app.command.Command.screenshotDir(), "whitepage_${System.currentTimeMillis()}.jpg")

  /**
   * The camera wrote the photo mode's [photo]: it becomes the white page draft of the project on
   * screen, the camera closes and the white page editor shows the photo.
   */
  fun onPhotoSaved(photo: File) = controllerOp { op ->
    op.dialogQueue.dismiss(DialogType.WHITE_PAGE_PHOTO)
    val environment = op.configurationStore.selection.project.environment()
    environment.whitePageDraft().set(WhitePageCapture().apply { setOriginalPhoto(photo.absolutePath) })
    environment.setType(EnvironmentType.WHITEPAGE_DRAFT)
    op.fragmentHost.fragments.forEach { it.childFragmentOperation(operation = StandardViewSetup) }
    op.setMode(Mode3d.WHITEPAGE_EDITOR)
    showModeMenu(op)
  }

  /**
   * The capture actions of the configurator's menu: the photo mode's camera and the validation of
   * its photo, and the editors: edit starts the line editor on a white page draft, the eraser on
   * a capture; the line editor's result ends the capture editing.
   */
  fun onAction(op: ControllerOperation, action: UserAction) {
    when (action) {
      UserAction.WHITEPAGE_OPEN_CAMERA -> {
        op.setMode(Mode3d.WHITEPAGE_CAMERA)
        op.fragmentHost.fragments.forEach { it.childFragmentOperation(operation = AddCameraFragment) }
      }
      UserAction.WHITEPAGE_CANCEL -> op.closeConfiguratorInternal(false, false)
      UserAction.WHITEPAGE_VALIDATE -> validateWhitePage(op)
      UserAction.EDIT_CAPTURE ->
        if (op.configurationStore.mode == Mode3d.WHITEPAGE_EDITOR) controllerOp(LineEditorEntryAction)
        else controllerOp(CaptureModeHandler(UserAction.ERASER_FIX_BEGIN, captureSaver))
      UserAction.LINE_EDITOR_VALIDATE_RESULT -> {
        controllerOp(ExitCaptureAction(this))
        validateWhitePage(op)
      }
      else -> controllerOp(CaptureModeHandler(action, captureSaver))
    }
    showModeMenu(op)
  }

  /** The configurator screens show the menu of the mode that a capture action switched to. */
  private fun showModeMenu(op: ControllerOperation) =
    op.fragmentHost.fragments.forEach { VisualizationAnimateAction(it)() }

  /** The white page draft becomes the project's white page capture, shown in its own mode. */
  private fun validateWhitePage(op: ControllerOperation) {
    val environment = op.configurationStore.selection.project.environment()
    val capture = environment.whitePageDraft().capture() ?: return
    environment.whitePageCaptures().set(capture)
    environment.whitePageDraft().clear()
    environment.setType(EnvironmentType.WHITEPAGE_CAPTURE)
    op.setMode(capture.associated3dMode())
  }

  /**
   * Sends the current capture visibility to the fragments, unless [ready] is set.
   */
  fun postFragmentUpdate() {
    if (!ready) controllerOp(NotifyFragmentsAction(this))
  }
}
