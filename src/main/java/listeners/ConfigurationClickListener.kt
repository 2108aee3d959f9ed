package listeners

/**
 * A list of configurations (the recap's) that its configuration adapter tells of a tap on a
 * configuration; the adapter opens the configuration's details through it.
 */
interface ConfigurationClickListener
