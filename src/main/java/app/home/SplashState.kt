package app.home

/**
 * The kinds of work a chooser controller runs in the background; a new run of a kind replaces the
 * one still going (see [ControllerExecutor]).
 */
enum class SplashState {
    /** Loading the sections and items of the chooser. */
    DATA,

    /** Counting the results of the chooser's search. */
    SEARCH_COUNT,
}
