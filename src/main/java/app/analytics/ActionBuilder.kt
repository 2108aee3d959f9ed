/*
 * Builds a TALREREL_ACTION event, then runs the block on it before returning it.
 */
package app.analytics

object ActionBuilder {
  fun build(block: (EventData) -> Unit): EventData =
      EventData(EventType.TALREREL_ACTION).also(block)
}
