/*
 * Prints update messages to standard output with a fixed prefix.
 */
package app.update

class StoreDistributionLog {
    fun logMessage(message: String) { println("StoreDistribution : $message") }
}
