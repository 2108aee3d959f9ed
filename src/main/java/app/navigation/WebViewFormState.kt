package app.navigation

/**
 * Where the web form of a quote stands: loading or being filled (IDLE), sent (SUCCESS), or failed
 * (FAILURE), as the page's callback address tells.
 */
enum class WebViewFormState {
    IDLE,
    SUCCESS,
    FAILURE
}
