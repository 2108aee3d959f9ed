package app.flow

import kotlinx.coroutines.channels.ProducerScope

/** The body of a producer: it sends its values through the channel of its [ProducerScope]. */
typealias PublicationChannelPicker<T> = suspend ProducerScope<T>.() -> Unit

/** The scope a producer runs in, under the name [awaitClose] takes it by. */
typealias BaseController = ProducerScope<*>
