package app.configsync

import kotlinx.coroutines.Job

/**
 * An action on the jobs a [KeyedJobQueue] keeps by key, run while the queue's lock is held.
 */
internal typealias JobMapAction = (MutableMap<Any, MutableList<Job>>) -> Unit
