package appstate

/** The state of the app as a whole. */
interface AppState {
    /** True once the app has gone through its start (splash screen done). */
    val isStarted: Boolean
}
