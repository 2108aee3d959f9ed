package app.ui

/**
 * The observer of a single result that hands it, or its error, to two consumers.
 */
typealias ResultSubscriber = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Any>
