package app.configurator.actions

import app.configuration.selection.ConfigurationStore
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Indicates the state of the configurator. Describes dependencies between parsing data, loading parts in 3D and displaying on canvas.
 */
internal enum class DataLoadState(
  val isOperationInProgress: Boolean = false, val isBigLoadInProgress: Boolean = false,
  private val isPendingStateAvailable: Boolean = false
) {
  /**
   * All flags default to false: no operation, no big load and no pending state.
   */
  ABSENT,

  /**
   * Indicates if the configurator data is currently being loaded
   */
  LOADING_DATA(true, true, true),

  /**
   * The data is waiting for the 3D mode to be loaded.
   */
  WAITING_FOR_3D(true, true, true),

  /**
   * In progress and big, but the pending state is not consulted in this state.
   */
  LOADING_IN_3D(true, true),

  /**
   * Means that the model is not involved in any loading operation.
   */
  DISPLAYED,

  /**
   * Part-level loads set only isOperationInProgress.
   */
  LOADING_PART_DATA(true),

  LOADING_PARTS_IN_3D(true);

  /**
   * Returns `true` if configurations are currently being loaded into the configurator.
   */
  fun areProductsCurrentlyLoading(state: ConfigurationStore): Boolean {
    // For LOADING_DATA and WAITING_FOR_3D, the answer depends on whether the pending project has
    // basic configurations. Otherwise isBigLoadInProgress decides.
    if (isPendingStateAvailable) {
      val basicConfigurations: MutableCollection<Configuration?> =
        state.pending().project.basicConfigurations()
      return !basicConfigurations.isEmpty()
    } else {
      return isBigLoadInProgress
    }
  }
}
