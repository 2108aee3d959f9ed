package app.dorraren

import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the states of the 3D editor in the chooser: each new state redraws the configurator's
 * screens; a failure goes to [onError].
 */
class ChooserFlowCollector(
    private val onError: (Throwable) -> Unit,
    private val controller: ChooserPresenter,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            controller.runAction { it.refresh() }
        } catch (error: Throwable) {
            onError(error)
        }
    }
}

/**
 * Takes the results of the mask editor: a failed one goes to [errorHandler]; a mask made redraws
 * the configurator ([refreshAction]).
 */
internal class EditorResultsSink(
    private val errorHandler: (Throwable) -> Unit,
    private val refreshAction: () -> Unit,
    private val controller: ControllerOperation,
    private val view: ConfiguratorView,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Throwable) {
            errorHandler(value)
        } else {
            refreshAction()
        }
    }
}

/**
 * Takes the results of the line editor: a failed one goes to [handler]; else the configurator is
 * redrawn and the dialogs waiting are shown again ([onDone]).
 */
internal class LineResultCollector(
    private val handler: (Throwable) -> Unit,
    private val onDone: () -> Unit,
    private val controllerOp: ControllerOperation,
    private val view: ConfiguratorView,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Throwable) {
            handler(value)
        } else {
            controllerOp.refresh()
            onDone()
        }
    }
}

/** An edit of the photo editor was made: the configurator's screens show it. */
class ResultSuccessAction(
    private val presenter: ConfiguratorView,
    private val controller: ChooserPresenter,
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(result: Any) {
        controller.runAction { it.refresh() }
    }
}

/** An edit of the photo editor failed: the error is shown through the view. */
class ResultErrorAction(private val presenter: ConfiguratorView) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.displayError(app.debug.report.StateLogHelper.wrapError(error).state)
    }
}

/** The view finder of the camera view is known: the configurator's screens are redrawn with it. */
internal class ViewFinderHandler(private val controller: ControllerOperation) :
    io.reactivex.rxjava3.functions.Consumer<viewfinder.ViewFinderType> {
    override fun accept(viewFinder: viewfinder.ViewFinderType) {
        controller.refresh()
    }
}
