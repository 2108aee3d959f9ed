package app.ar

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import modes.CameraMode
import tracking.CameraState

/** The AR states, as the screens that only read them name them. */
typealias ArStatesInterface = ArStates

/**
 * The states of an AR session that the 3D view follows: whether the camera tracks the room
 * ([trackingState]), how the device is held ([orientationState]) and how far the tracked floor is,
 * in meters ([distanceState]).
 */
class ArStates {
    private val tracking = ArState<CameraMode>()
    private val orientation = ArState<CameraState>()
    private val distance = ArState<Float>()

    fun trackingState(): ArState<CameraMode> = tracking

    fun orientationState(): ArState<CameraState> = orientation

    fun distanceState(): ArState<Float> = distance
}

/**
 * One state of an AR session: its last value, given to each new subscriber, then each new one.
 * Disposing it ends the subscriptions made through it; the state itself stays usable.
 */
class ArState<T : Any> : io.reactivex.rxjava3.disposables.Disposable {
    private val subject = BehaviorSubject.create<T>()
    private val subscriptions = CompositeDisposable()

    /** The last value, or null while none was set. */
    val value: T?
        get() = subject.value

    fun set(value: T) {
        // The same value again tells nobody.
        if (subject.value != value) subject.onNext(value)
    }

    fun asObservable(): ArStateStream<T> = ArStateStream(subject.hide(), subscriptions)

    fun toFlow(): ArStateStream<T> = asObservable()

    override fun dispose() = subscriptions.clear()

    override fun isDisposed(): Boolean = subscriptions.size() == 0
}

/** The values of an [ArState], for a subscriber. */
class ArStateStream<T : Any>(
    private val source: Observable<T>,
    private val subscriptions: CompositeDisposable
) {
    /** Follows the values; the subscription is ended by disposing it or the state. */
    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): ArSubscription {
        val subscription = source.subscribe(onNext, onError, onComplete)
        subscriptions.add(subscription)
        return ArSubscription(subscription, subscriptions)
    }

    /** The same as [subscribe]. */
    fun pipe(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): ArSubscription =
        subscribe(onNext, onError, onComplete)
}

/**
 * A subscription to an AR state, for both the Rx registries and the app's own observables.
 */
class ArSubscription(
    private val subscription: io.reactivex.rxjava3.disposables.Disposable,
    private val subscriptions: CompositeDisposable
) : io.reactivex.rxjava3.disposables.Disposable, app.observable.Disposable {
    override fun dispose() {
        subscriptions.delete(subscription)
        subscription.dispose()
    }

    override fun isDisposed(): Boolean = subscription.isDisposed
}
