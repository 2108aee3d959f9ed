/*
 * Turns configuration-loading objects (selection state, project, room captures, configurations,
 * furniture, catalog, category, accessories, shades) into lines of debug text. Each append method
 * adds to a list the caller owns and returns quietly on null input. Larger sections call smaller
 * ones, as in appendState, then appendProjects, then appendAccessories and appendShades. logSafely
 * and runLogged own their list: they run an AppendItems into a fresh list, pass it to the app
 * implementation and swallow any throwable. wrapError and wrapSilentError build StateLogger
 * reports at a displayed or a silent level.
 */
package app.debug.report

import app.bootstrap.ServiceLocator
import app.configuration.selection.ConfigurationSelection
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.Shade

internal object StateLogHelper {
    /**
     * Puts a crash banner before the caller's lines. If appendItems is null, it throws after the
     * banner is written, logSafely swallows the throwable, and no list is handed over.
     */
    fun runLogged(appendItems: AppendItems?) {
        logSafely { logs ->
            TextBlocks.addBanner(logs, "EXTRA LOGS FOR CRASH")
            appendItems!!.invoke(logs)
        }
    }

    /**
     * Writes a header, then "name (id)"; for example, name Sofas and id 12 give "Sofas (12)". A
     * null category adds nothing.
     */
    fun appendCategory(textLines: MutableList<String?>, category: Category?) {
        category ?: return
        TextBlocks.addLine(textLines, "Categorie")
        textLines.add(StringBuilder(20).append(category.name).append(" (").append(category.id()).append(")").toString())
    }

    /**
     * Adds the text only when it is not null, so this method never puts a null entry into the
     * list.
     */
    fun appendLine(textLines: MutableList<String?>, nonNullText: String?) {
        nonNullText?.let(textLines::add)
    }

    /**
     * Writes the mode line from the selection state's debug info, then the selection's project.
     * The flag is passed on and marks capture, configuration, accessory and shade lines as
     * pending.
     */
    fun appendState(
        textLines: MutableList<String?>,
        targetState: ConfigurationSelection?,
        shouldFlagLoadingStateFromPending: Boolean
    ) {
        targetState ?: return
        textLines.add("Loading state with mode : " + targetState.state.debugInfo)
        appendProjects(textLines, targetState.project, shouldFlagLoadingStateFromPending)
    }

    /**
     * Takes the catalog before the list. The line reads, for example, "Main ( id:7, entreprise:3)"
     * for name Main, id 7 and company 3.
     */
    fun appendCatalog(catalog: Catalog?, textLines: MutableList<String?>) {
        catalog ?: return
        TextBlocks.addLine(textLines, "Catalogue")
        textLines.add(StringBuilder(catalog.name).append(" ( id:").append(catalog.id).append(", entreprise:").append(catalog.companyId).append(")").toString())
    }

    /**
     * Gives appendCatalog the list-first argument order that CatalogLogs uses.
     */
    fun appendCatalogEntry(textLines: MutableList<String?>, catalog: Catalog?) {
        appendCatalog(catalog, textLines)
    }

    /**
     * Prefixes the furniture line with "Pending state : " when flagged, then appends the
     * furniture's own catalog. That adds nothing if the catalog is null.
     */
    @JvmOverloads
    fun appendFurniture(textLines: MutableList<String?>, furniture: Furniture?, shouldFlagLoadingStatePending: Boolean = false) {
        furniture ?: return
        TextBlocks.addLine(textLines, "Furniture")
        val inner = StringBuilder()
        if (shouldFlagLoadingStatePending) {
            inner.append("Pending state : ")
        }
        inner.append(furniture.name()).append(" (").append(furniture.id()).append(")")
        textLines.add(inner.toString())
        appendCatalog(furniture.catalog(), textLines)
    }

    fun appendPartsSection(textLines: MutableList<String?>, targetParts: List<BasePart>?, debugPending: Boolean) {
        appendParts(textLines, targetParts, debugPending)
    }

    /**
     * Splits the parts into accessories and shades keyed by their relationship, then prints each
     * group under its own header. A null or empty list prints nothing.
     */
    @JvmOverloads
    fun appendParts(textLines: MutableList<String?>, targetParts: List<BasePart>?, debugPending: Boolean = false) {
        val accessories = HashMap<PartInstance, Accessory>()
        val shades = HashMap<PartInstance, Shade>()
        targetParts?.forEach { item ->
            @Suppress("INFERRED_TYPE_VARIABLE_INTO_POSSIBLE_EMPTY_INTERSECTION") when {
                // The class is compared exactly, so subclasses of Accessory or Shade and all other
                // parts are skipped. Two parts with the same relationship key keep only the later
                // one, and HashMap order decides the print order.
                item.javaClass == Accessory::class.java -> accessories[item.relationship()] = item as Accessory
                item.javaClass == Shade::class.java -> shades[item.relationship()] = item as Shade
            }
        }
        if (accessories.isNotEmpty()) {
            appendAccessories(textLines, accessories, debugPending)
        }
        if (shades.isNotEmpty()) {
            appendShades(textLines, shades, debugPending)
        }
    }

    /**
     * Fills a fresh list and hands it to the app implementation's setItems. Any throwable from the
     * appender or from setItems is swallowed, so a failure hands nothing over and never reaches
     * the caller.
     */
    fun logSafely(appendItems: AppendItems?) {
        try {
            val logMessages = ArrayList<String?>()
            appendItems!!.invoke(logMessages)
            ServiceLocator.getAppImplementation().setItems(logMessages)
        } catch (ignored: Throwable) {
        }
    }

    @JvmOverloads
    fun appendProjects(textLines: MutableList<String?>, project: Project?, isPendingState: Boolean = false) {
        // Prints the project id, then its room captures, then its basic configurations. Each
        // section gets a "Pas de ..." header when it is empty.
        project ?: return
        listOf(project).filterNotNull().forEach { p ->
            textLines.add("")
            textLines.add("Projet (ID : " + p.id() + ")")
            if (p.environment().userCaptures().isEmpty()) {
                textLines.add("")
                TextBlocks.addLine(textLines, "Pas de captures de la pi\u00e8ce")
            } else {
                textLines.add("")
                TextBlocks.addLine(textLines, "Captures de la pi\u00e8ce")
                val captures = p.environment().userCaptures().all()
                // This is true only when the list is non-null and non-empty.
                if (captures?.isEmpty() == false) {
                    // Captures are numbered from 1 over the non-null entries; three captures give
                    // "--- Capture 1 ---" up to "--- Capture 3 ---". Each is followed by an
                    // original-photo line and a corrected-photo line.
                    var index = 0
                    captures.filterNotNull().forEach {
                        index++
                        textLines.add("--- Capture $index ---")
                        val message = StringBuilder()
                        if (isPendingState) {
                            message.append("Pending state : ")
                        }
                        val originalPhoto = it.originalPhoto
                        if (originalPhoto != null) {
                            message.append("Photo originale : ")
                            message.append(originalPhoto)
                        } else {
                            message.append("Pas de photo originale")
                        }
                        textLines.add(message.toString())
                        // The builder is cleared and reused for the corrected-photo line, so the
                        // pending prefix is written again.
                        message.setLength(0)
                        if (isPendingState) {
                            message.append("Pending state : ")
                        }
                        val correctedPhoto = it.getPhoto()
                        if (correctedPhoto != null) {
                            message.append("Photo corrigée : ")
                            message.append(correctedPhoto)
                        } else {
                            message.append("Pas de photo corrigée")
                        }
                        textLines.add(message.toString())
                    }
                }
            }
            if (p.basicConfigurations().isEmpty()) {
                textLines.add("")
                TextBlocks.addLine(textLines, "Pas de configuration")
            } else {
                textLines.add("")
                TextBlocks.addLine(textLines, "Configurations")
                val basics = p.basicConfigurations()
                if (basics?.isEmpty() == false) {
                    // Each configuration gets a header, an optional bare pending line, the
                    // furniture line, then its accessories and shades under ACCESSOIRES and
                    // COLORIS. Those helpers add their own header only when their map is
                    // non-empty.
                    basics.filterNotNull().forEach { basic ->
                        TextBlocks.addLine(textLines, "Configuration")
                        if (isPendingState) {
                            textLines.add("Pending state : ")
                        }
                        textLines.add("")
                        val message = StringBuilder()
                        if (isPendingState) {
                            message.append("Pending state : ")
                        }
                        val furnitures = basic.furniture()
                        // A null furniture gives "Pas de meuble"; otherwise the line shows name
                        // and id, for example "Meuble : Desk (5)".
                        if (furnitures == null) {
                            message.append("Pas de meuble")
                        } else {
                            message.append("Meuble : ")
                                .append(basic.furniture().name())
                                .append(" (")
                                .append(basic.furniture().id())
                                .append(")")
                        }
                        textLines.add(message.toString())
                        textLines.add("")
                        textLines.add("ACCESSOIRES")
                        appendAccessories(textLines, basic.accessories(), isPendingState)
                        textLines.add("")
                        textLines.add("COLORIS")
                        appendShades(textLines, basic.shades(), isPendingState)
                        textLines.add("")
                    }
                }
            }
        }
    }

    /**
     * Builds a report at LogLevel.DISPLAYED; StateLogger makes its ErrorReport from this level and
     * the throwable.
     */
    @JvmStatic
    fun wrapError(throwable: Throwable): StateLogger {
        return StateLogger(LogLevel.DISPLAYED, throwable)
    }

    /**
     * Each entry becomes "name (id) sur target (parent : p)", where the target comes from the
     * first anchor of the part's location. A null or empty map adds neither a header nor any
     * lines.
     */
    fun appendAccessories(textLines: MutableList<String?>, accessories: Map<PartInstance, Accessory>?, isPendingState: Boolean) {
        if (accessories.isNullOrEmpty()) {
            return
        }
        TextBlocks.addLine(textLines, "Accessories")
        accessories.entries.forEach {
            val partInstance = it.key
            val accessory = it.value
            val text = StringBuilder()
            // When the accessory is null, the line starts with " sur" and has no pending prefix.
            if (accessory != null) {
                if (isPendingState) {
                    text.append("Pending state : ")
                }
                text.append(accessory.name()).append(" (").append(accessory.id()).append(")")
            }
            if (partInstance != null) {
                text.append(" sur ").append(partInstance.location().firstTargetAsAnchor().targetFor3D()).append(" (parent : ").append(partInstance.location().parentId).append(")")
            }
            textLines.add(text.toString())
        }
    }

    /**
     * Works like appendAccessories but without the target, giving lines such as "Oak (9) parent :
     * 4".
     */
    fun appendShades(textLines: MutableList<String?>, shades: Map<PartInstance, Shade>?, isPendingState: Boolean) {
        if (shades.isNullOrEmpty()) {
            return
        }
        TextBlocks.addLine(textLines, "Coloris")
        shades.entries.forEach {
            val partInstance = it.key
            val shade = it.value
            val message = StringBuilder()
            if (shade != null) {
                if (isPendingState) {
                    message.append("Pending state : ")
                }
                message.append(shade.name()).append(" (").append(shade.id()).append(")")
            }
            if (partInstance != null) {
                message.append(" parent : ").append(partInstance.location().parentId)
            }
            textLines.add(message.toString())
        }
    }

    /**
     * Builds the same kind of report at LogLevel.SILENT.
     */
    @JvmStatic
    fun wrapSilentError(throwable: Throwable): StateLogger {
        return StateLogger(LogLevel.SILENT, throwable)
    }

    /**
     * Same as wrapError: a report shown to the user.
     */
    @JvmStatic
    fun fromThrowable(throwable: Throwable): StateLogger = wrapError(throwable)

    /**
     * Logs throwable as a silent report, shown to no one.
     */
    @JvmStatic
    fun logSilentError(throwable: Throwable) = wrapSilentError(throwable).state.report()

    /**
     * runLogged of helper, for the callers that pass it.
     */
    @JvmStatic
    fun runLogged(helper: StateLogHelper, appendItems: AppendItems?) = helper.runLogged(appendItems)
}
