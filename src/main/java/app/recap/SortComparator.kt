/*
 * Orders values of several kinds with one comparator class whose key is chosen by the kind fixed
 * at construction. Every branch casts both arguments to the type it expects, so a mismatched
 * element type or a null argument throws instead of returning a result. The extracted keys are
 * then ordered with compareValues, which ranks a null key before any non-null one. Kinds 0 and 3
 * use the same key, and kind 10 shares its key with every unlisted kind.
 */
package app.recap

import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager
import com.talrerel.osmose.core.model.objects.server.Accessory
import common.ConfigurationWithQuantity
import members.NamedMember
import app.download.DownloadEntry
import encoding.CharsetOrder
import naming.DeclarationNames
import declarations.Declaration
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.nio.charset.Charset

class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(purported: Any?, purported2: Any?): Int {
        // Any kind outside 0 to 10, including negative values, falls to the else branch and sorts
        // by declaration name.
        when (kind) {
            0 -> {
                return compareValues(
                    (purported as ModuleManager).moduleIndexFromLeft(),
                    (purported2 as ModuleManager).moduleIndexFromLeft()
                )
            }

            1 -> {
                return compareValues(
                    (purported as Accessory).level(),
                    (purported2 as Accessory).level()
                )
            }

            2 -> {
                return compareValues(
                    (purported as Modifiable).level(),
                    (purported2 as Modifiable).level()
                )
            }

            3 -> {
                return compareValues(
                    (purported as ModuleManager).moduleIndexFromLeft(),
                    (purported2 as ModuleManager).moduleIndexFromLeft()
                )
            }

            4 -> {
                return compareValues(
                    (purported as DownloadEntry).rank,
                    (purported2 as DownloadEntry).rank
                )
            }

            5 -> {
                return compareValues(
                    CharsetOrder.priority(
                        purported as Charset
                    ), CharsetOrder.priority(purported2 as Charset)
                )
            }

            // Swapping the arguments reverses the order: quantities 2.0 and 5.0 give
            // compareValues(5.0, 2.0), a positive result, so 5.0 sorts first. The quantity must be
            // a Float or the cast throws.
            6 -> {
                // descending order
                return compareValues(
                    (purported2 as ConfigurationWithQuantity).quantity as Float,
                    (purported as ConfigurationWithQuantity).quantity as Float
                )
            }

            // The arguments are swapped here too, so a three-parameter constructor comes before a
            // one-parameter one. Constructors with equal counts compare as 0, so a stable sort
            // such as sortedWith keeps them in their incoming order.
            7 -> {
                // most parameters first
                return compareValues(
                    (purported2 as Constructor<*>).parameterTypes.size,
                    (purported as Constructor<*>).parameterTypes.size
                )
            }

            // Names compare as Strings, one character code at a time, so uppercase sorts before
            // lowercase: "Zeta" comes before "alpha".
            8 -> {
                return compareValues(
                    (purported as Method).name,
                    (purported2 as Method).name
                )
            }

            9 -> {
                return compareValues(
                    (purported as NamedMember).name,
                    (purported2 as NamedMember).name
                )
            }

            10 -> {
                return compareValues(
                    DeclarationNames.nameOf(
                        purported as Declaration
                    ).value(), DeclarationNames.nameOf(
                        purported2 as Declaration
                    ).value()
                )
            }

            else ->
                return compareValues(
                    DeclarationNames.nameOf(
                        purported as Declaration
                    ).value(), DeclarationNames.nameOf(
                        purported2 as Declaration
                    ).value()
                )
        }
    }
}
