package showcase

/**
 * The view content of a screen ([BaseChooserHolder]) as the fragment actions of app.ui.screens name
 * it; its two type arguments are not used.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BaseChooserHolderImpl<A, B> = BaseChooserHolder
