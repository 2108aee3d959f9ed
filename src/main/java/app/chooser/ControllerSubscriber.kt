package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import app.bootstrap.ServiceLocator
import app.configurator2.TargetSelection
import app.dorraren.ConfigurationListLoader
import app.dorraren.Router
import ue.a0_2

class ControllerSubscriber(
  private val container: Chooser_Container,
  private val target: TargetSelection,
  private val autoOpen: Boolean
) : () -> cf.i_2 {
  override fun invoke(): cf.i_2 {
    val loaded =
      (ServiceLocator.get() as Router).itemChooser
        .execute(ConfigurationListLoader(target)) as a0_2<*>?
    // Without a controller the subscriber still receives an error
    val result =
      (loaded ?: a0_2.c<Any>(IllegalStateException("No controller available")))
        .i(sf.i_2.a)
    // Results go to TargetsConsumer and errors to ErrorConsumer.
    val subscriber = cf.i_2(
      0,
      TargetsConsumer(container, autoOpen),
      ErrorConsumer(container)
    )
    result.g(subscriber)
    // The same subscriber passed to result.g is returned to the caller.
    return subscriber
  }
}
