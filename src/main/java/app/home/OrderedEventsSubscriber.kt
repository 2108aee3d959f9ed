/*
 * Subscribes the fragment's event bus to the shared ActionInvoker on the Android main thread and
 * returns the Disposable.
 */
package app.home

internal class OrderedEventsSubscriber(private val owner: ConfiguratorFragment) :
    Function0<io.reactivex.rxjava3.disposables.Disposable> {

    override fun invoke(): io.reactivex.rxjava3.disposables.Disposable = owner
            .eventBus
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ActionInvoker.INSTANCE,
            )
}
