package common

import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * A configuration with how many of it are taken, as the lists that show the most taken first
 * sort them.
 */
class ConfigurationWithQuantity(val configuration: Configuration, val quantity: Float)
