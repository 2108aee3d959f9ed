package showcase

import android.os.Bundle
import android.view.View

/**
 * Holds the view content (a holder of views, built by a factory from a root view) of a screen
 * while its view exists. Actions given before the content is bound wait, in order, and run once
 * it is bound. [enabled] tells whether the content is bound.
 */
class ViewContentHolder<T> {
    /**
     * The content, while bound.
     */
    var content: T? = null
        private set

    /**
     * The root view of the content, while bound.
     */
    var view: View? = null
        private set

    private val pendingActions = ArrayList<(T) -> Unit>()

    val isViewCreated: Boolean
        get() = content != null

    val enabled: Boolean
        get() = isViewCreated

    val holder: T?
        get() = content

    /**
     * Builds the content from view; a BaseChooserHolder content is then set up with the saved
     * state (bindViews). The waiting actions run after that.
     */
    fun bind(view: View, savedInstanceState: Bundle?, factory: (View) -> T) {
        val newContent = factory(view)
        this.view = view
        content = newContent
        if (newContent is BaseChooserHolder) {
            newContent.bindViews(savedInstanceState)
        }
        val actions = ArrayList(pendingActions)
        pendingActions.clear()
        actions.forEach { it(newContent) }
    }

    fun attach(view: View, savedInstanceState: Bundle?, factory: (View) -> T) = bind(view, savedInstanceState, factory)

    /**
     * Drops the content (a BaseChooserHolder content is released); actions given from now on wait
     * for the next bind.
     */
    fun unbind() {
        val old = content
        content = null
        view = null
        if (old is BaseChooserHolder) {
            old.release()
        }
    }

    fun detach() = unbind()

    /**
     * Drops the content and the actions still waiting.
     */
    fun release() {
        unbind()
        pendingActions.clear()
    }

    /**
     * Runs action with the content now if it is bound, or once it is.
     */
    fun runOnContent(action: (T) -> Unit) {
        val current = content
        if (current != null) action(current) else pendingActions.add(action)
    }

    fun withView(action: (T) -> Unit) = runOnContent(action)

    fun subscribe(action: (T) -> Unit) = runOnContent(action)

    fun dispatch(action: (T) -> Unit) = runOnContent(action)

    fun update(action: (T) -> Unit) = runOnContent(action)

    fun initialize(action: (T) -> Unit) = runOnContent(action)

    fun notify(action: (T) -> Unit) = runOnContent(action)

    /**
     * Runs action with the content on the main thread's next turn, once the content is bound.
     */
    fun post(action: (T) -> Unit) {
        runOnContent { bound ->
            val root = view
            if (root != null) root.post { if (content === bound) action(bound) } else action(bound)
        }
    }

    /**
     * Runs action with the content after the next layout of its root view, if it is still bound.
     */
    fun addObserver(action: (T) -> Unit) {
        runOnContent { bound ->
            view?.let { root -> app.ui.ViewUtils.attachCallback(root) { if (content === bound) action(bound) } }
        }
    }

    /**
     * The block's result with the content and its root view, or defaultValue's without them (or
     * without a block).
     */
    fun <R> withContent(defaultValue: () -> R, block: ((T, View) -> R)?): R {
        val current = content
        val root = view
        return if (current != null && root != null && block != null) block(current, root) else defaultValue()
    }
}
