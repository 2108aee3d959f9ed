package app.configuration

import com.talrerel.osmose.core.model.interfaces.PriroZa
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget

/**
 * What the configuration generator builds for one furniture: the furniture (its catalogue [id] and
 * internal reference [label]), the configuration it starts from (null: a new one), the kind of
 * options it varies ([category]), how far it goes ([level], [mode]), and the filters a search sets.
 *
 * [creator] creates the configurations and hears when one is ready; [provider] answers which
 * accessories and shades fit each place.
 */
class ConfigurationScope(
    @JvmField val id: Long?,
    @JvmField val label: String,
    @JvmField val configuration: Configuration?,
    @JvmField val category: OptionCategory,
    @JvmField val creator: PriroZa,
    @JvmField val provider: PriroZa,
) {
    /** Told of each configuration the generator finishes. */
    @JvmField
    val listener: PriroZa = creator

    /** What the generated configurations carry besides their structure. */
    @JvmField
    val options = Options()

    /** How the options of each place are combined. */
    @JvmField
    var mode: ConfigurationMode = ConfigurationMode.NONE

    private var currentLevel = ConfigurationLevel.NONE

    /** Which places are varied. */
    val level: ConfigurationLevel
        get() = currentLevel

    /** The shades given to each target before the missing ones are looked up; null: none. */
    @JvmField
    var shades: Map<BaseTarget, BasePart>? = null

    /** The most configurations to generate; null: no bound. */
    @JvmField
    var limit: Long? = null

    /** Search filters; an empty list leaves that filter open. */
    @JvmField
    var categories: List<Any> = emptyList()

    @JvmField
    var rooms: List<Any> = emptyList()

    @JvmField
    var themes: List<Any> = emptyList()

    @JvmField
    var colors: List<Any> = emptyList()

    /** The sort of the search results and the price bound they start from; null: none. */
    @JvmField
    var sortIndex: Any? = null

    @JvmField
    var minPrice: Any? = null

    /** The generator's options, as the capture flow names them. */
    val settings: Options
        get() = options

    /** Whether the accessories of a loaded accessory are added with it. */
    val includeAccessories: Boolean
        get() = options.includeAccessories

    /** The creator, as the default-parts lookup takes it. */
    val catalog: PriroZa
        get() = creator

    fun setLevel(level: ConfigurationLevel) {
        currentLevel = level
    }

    /** Varies the places of [location]. */
    fun restrictTo(location: ConfigurationLocation) = setLevel(location)

    /** Varies the places of [location] too. */
    fun addLocations(location: ConfigurationLocation) {
        if (location.ordinal > currentLevel.ordinal) setLevel(location)
    }

    /** What generated configurations carry besides their structure. */
    class Options {
        /** Whether the shades of each part are generated too. */
        @JvmField
        var includeShades = false

        /** Whether the accessories of each part are generated too. */
        @JvmField
        var includeAccessories = false
    }
}

/**
 * Which places of a furniture the generator varies, from none to all of its locations.
 */
enum class ConfigurationLevel {
    NONE,

    /** The simplest set: each option once. */
    SIMPLEST,

    /** Every combination of the options. */
    COMBINATORICS,

    /** Every assembly location, modular ones included. */
    ALL_LOCATIONS,
}

/**
 * How the options of the places are combined: not at all, each once, or every combination.
 */
enum class ConfigurationMode {
    NONE,
    SIMPLEST,
    COMBINATORICS,
}

/** The places a scope varies, as the accessory collector names them. */
typealias ScopeMode = ConfigurationLevel

/** The places a scope varies, as the report collector names them. */
typealias ConfigurationLocation = ConfigurationLevel

/** The scope, as the report collector builds it. */
typealias ConfigurationScopeBuilder = ConfigurationScope
