package app.analytics

import app.data.userInfosData

/**
 * Analytics event with its attributes and metrics.
 *
 * By default, it includes the current user id.
 */
class EventData(eventType: EventType) {

  val name: String = eventType.event
  var attributes: MutableMap<String, String?> = mutableMapOf()
  val metrics: MutableMap<String, Any?> = mutableMapOf()

  init {
    // A secondary user id takes precedence; with neither id set, no user attribute is added.
    userInfosData.also { it.load() }.userInfo?.apply {
      (secondaryUserId ?: userId)?.let { attributes[ActionTextKey.USER_ID.actionTextId] = it }
    }
  }

  /**
   * Null removes the key instead of storing a null value.
   */
  fun setAction(action: String?) {
    if (action == null) {
      attributes.remove("action")
    } else {
      attributes["action"] = action
    }
  }

  fun setCategory(category: String?) {
    if (category == null) {
      attributes.remove("category")
    } else {
      attributes["category"] = category
    }
  }

  companion object {
    /** A TALREREL_ACTION event filled by [block]. */
    @JvmStatic
    fun action(block: (EventData) -> Unit): EventData = ActionBuilder.build(block)
  }
}
