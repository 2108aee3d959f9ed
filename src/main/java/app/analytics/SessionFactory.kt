/*
 * Each call returns a new SessionTracker; nothing is cached or shared.
 */
package app.analytics

object SessionFactory : () -> SessionTracker {
  override fun invoke(): SessionTracker = SessionTracker()
}
