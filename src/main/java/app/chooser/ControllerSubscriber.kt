/*
 * Starts loading the configuration list for a target selection through the item chooser,
 * subscribed on the computation scheduler. Results go to TargetsConsumer and failures to
 * ErrorConsumer, both bound to the container. The returned observer is a Disposable, so the caller
 * can cancel the subscription.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import app.bootstrap.ServiceLocator
import app.configurator2.TargetSelection
import app.dorraren.ConfigurationListLoader
import app.dorraren.Router
import io.reactivex.rxjava3.core.Single

class ControllerSubscriber(
  private val container: Chooser_Container,
  private val target: TargetSelection,
  private val autoOpen: Boolean
) : () -> io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
  override fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
    // The nullable cast lets a missing result through, and it is replaced by an error Single
    // below.
    val loaded =
      (ServiceLocator.get() as Router).itemChooser
        .execute(ConfigurationListLoader(target)) as Single<*>?
    // Without a controller the subscriber still receives an error
    val result =
      (loaded ?: Single.error<Any>(IllegalStateException("No controller available")))
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
    val subscriber = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
      TargetsConsumer(container, autoOpen),
      ErrorConsumer(container)
    )
    result.subscribe(subscriber)
    return subscriber
  }
}
