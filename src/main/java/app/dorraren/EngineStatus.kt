package app.dorraren

import app.debug.report.StateLogHelper
import app.observable.BehaviorSubject
import app.observable.ObservableSource
import app.observable.PublishSubject
import app.scene2.FocusController
import io.reactivex.rxjava3.functions.Consumer

/** The configurator's view, as the status loaders of this package name it. */
typealias ConfiguratorView = app.bootstrap.ConfiguratorView

/**
 * The status channels of the 3D engine that the configurator follows: the configuration status
 * (a value each time a configuration's state changes in the scene), the information status (the
 * durations of the engine's steps), the runtime exceptions of the engine's thread and the clicks
 * that hit nothing.
 */
object EngineStatus {
    @JvmField
    val config = BehaviorSubject()

    @JvmField
    val info = BehaviorSubject()

    @JvmField
    val runtimeExceptions = PublishSubject()

    @JvmField
    val emptyClicks = PublishSubject()
}

/** The configuration status of the engine. */
fun configStatus(): ObservableSource = EngineStatus.config

/** The information status of the engine: how long its steps took. */
fun infoStatus(): ObservableSource = EngineStatus.info

/** The selection of the scene (a SelectionEvent each time the selected furniture changes). */
fun selectionStatus(): ObservableSource = FocusController.selectionSubject

/** The runtime exceptions of the engine's thread. */
fun getRuntimeExceptionListener(): ObservableSource = EngineStatus.runtimeExceptions

/** A selection of the scene changed: the configurator's screens show it. */
class SenderStyle(private val controllerOp: ControllerOperation) : Consumer<Any> {
    override fun accept(status: Any) {
        controllerOp.refresh()
    }
}

/** The configuration status of the engine changed: the configurator's screens show it. */
class ConfigStatusConsumer(private val controller: ControllerOperation) : Consumer<Any> {
    override fun accept(status: Any) {
        controller.refresh()
    }
}

/** An error of the configuration status: reported silently through the view. */
class ConfigErrorHandler(private val view: ConfiguratorView) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        view.displayError(StateLogHelper.wrapSilentError(throwable).state)
    }
}

/** Logs the durations of the engine's steps that the information status tells of. */
class ExecutionDurationLogger(private val controller: ControllerOperation) : Consumer<Any> {
    override fun accept(status: Any) {
        println("Execution duration : $status")
    }
}

/** The selection of the scene changed: the configurator's screens show it. */
class QueueProcessor(private val controller: ControllerOperation) : Consumer<Any> {
    override fun accept(selection: Any) {
        // The furniture picked in the scene, when the project holds it, becomes the selection (in
        // the multi-selection mode, it joins the selection).
        val id = (selection as? ui.SelectionEvent)?.furniture?.roomId
        val selected = controller.configurationStore.selection
        if (id != null && selected.findConfiguration(id) != null) {
            if (!controller.toolbox.inAlbum) selected.configurationIds.clear()
            if (id !in selected.configurationIds) selected.configurationIds.add(id)
        }
        controller.refresh()
    }
}

/** A runtime exception of the engine: shown through the view. */
class RuntimeExceptionConsumer(private val presenter: ConfiguratorView) : Consumer<Any> {
    override fun accept(exception: Any) {
        if (exception is Throwable) presenter.showError(exception is AssertionError, exception)
    }
}

/** The clicks on the 3D view that hit nothing: true when the user made it. */
fun emptyClicStatus(): ObservableSource = EngineStatus.emptyClicks

/** The engine's status channels as flows, as the configurator's coroutines collect them. */
object StatusServices {
    @JvmStatic
    fun get(): StatusServices = this

    /** The values of [source] as a flow (the value it holds first). */
    fun statusFlow(source: ObservableSource): kotlinx.coroutines.flow.Flow<Any?> =
        com.bumptech.glide.c_2.E(source) as kotlinx.coroutines.flow.Flow<Any?>
}

/** Hands each status of the engine to the chooser (see [ActionEmitter] for the kinds). */
typealias StatusCollector = ActionEmitter
