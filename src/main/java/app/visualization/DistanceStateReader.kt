/*
 * Supplies the current distance state on demand by asking the AR states interface each time it is
 * invoked.
 */
package app.visualization

import app.ar.ArStatesInterface

/**
 * Reads the distance state.
 */
internal class DistanceStateReader(
    private val arStatesInterface: ArStatesInterface,
    controller: VisualizationArFragment
) : Function0<Any> {

  override fun invoke(): Any {
    return arStatesInterface.distanceState()
  }
}
