/*
 * Subscribes to the editor service's wrapped result stream on the shared reader. Results go to
 * ResultSuccessAction and errors to ResultErrorAction, and invoke returns what subscribe gives
 * back.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.core.CoreUtils
import app.editor.EditorService

class EditorResultSubscriber(private val presenter: ConfiguratorView, private val controller: ChooserPresenter) : () -> Any {
    override operator fun invoke(): Any {
        return EditorService.upEditorResult()
            .wrap()
            .subscribe(
                ResultSuccessAction(presenter, controller),
                ResultErrorAction(presenter),
                CoreUtils.sharedReader,
            )
    }
}
