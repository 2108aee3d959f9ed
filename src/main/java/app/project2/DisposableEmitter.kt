package app.project2

import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * The emitter that the project saves report to: RxJava's flowable emitter.
 */
typealias DisposableEmitter = FlowableEmitter<Any>

/**
 * Whether the subscriber has gone, so that nothing more is to be emitted.
 */
internal fun DisposableEmitter.isDisposed(): Boolean = isCancelled
