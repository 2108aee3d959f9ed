/*
 * A coroutine context key for elements of any type. It has no members.
 */
package valvorix

import kotlin.coroutines.CoroutineContext

class ContextElementKey : CoroutineContext.Key<CoroutineContext.Element>
