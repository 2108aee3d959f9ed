/*
 * Fills an event as an application-category action named by the edition type's key, adding the
 * label only when it is non-empty.
 */
package app.analytics

private class LabelledActionLambda(private val source: EditionType, private val label: String?) :
        (EventData) -> Unit {
  override fun invoke(eventData: EventData) {
    eventData.setCategory(EventSource.APPLICATION.analyticsKey)
    eventData.setAction(source.analyticsKey)
    label?.takeIf(String::isNotEmpty)?.let { eventData.attributes["label"] = it }
  }
}
