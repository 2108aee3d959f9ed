package app.configurator.furniture

import app.catalog2.AssetRecord
import app.catalog2.DisplayableFilter
import app.catalog2.DressingRecord
import app.catalog2.RoomInclusion
import app.configuration.ConfigurationScope
import app.data.DataLayer
import app.dorraren.ControllerOperation
import app.events2.UserAction
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.core.model.application.FileStream
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ConfigurationExport
import com.talrerel.osmose.core.model.objects.runtime.ConfigurationReport
import com.talrerel.osmose.core.model.objects.server.Furniture
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.toCollection
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The date format of the script logs. */
internal fun timestampFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

/**
 * The script runner of the screenshotator tools: runs a [ScriptConfiguration] (screenshots,
 * reports, exports, saving the project) over the products a [ReportOptions] names (the current
 * one, all of the catalogue, or the ones of an imported driver text), writes its results in the
 * script results folder and keeps a log of the run.
 *
 * A sub-controller of the main [ControllerOperation]: its steps run against the controller that
 * the configurator screen attaches.
 */
open class ConfigurationService : ControllerOperation(KIND) {

    /** Whether the configurator screen is started; cleared when it stops. */
    @JvmField
    var active = false

    /** Subscriptions waiting for the screen to start. */
    @JvmField
    val pendingDisposables: MutableList<Disposable> = ArrayList()

    /** Subscriptions of the running script. */
    @JvmField
    val disposables: MutableList<Disposable> = ArrayList()

    /** The file the reports are appended to; null writes them in the results folder. */
    @JvmField
    var outputFile: File? = null

    /** The configurations waiting to be exported. */
    @JvmField
    val pendingExportConfigs: MutableList<Configuration> = ArrayList()

    /** The configuration being exported. */
    @JvmField
    var currentConfiguration: Configuration? = null

    /** Where the exports are written. */
    val exportContext: ConfigurationExport.ExportContext
        get() = ConfigurationExport.ExportContext(File(ScriptHelper.resultsFolder()))

    /** The name of the furniture being exported, empty when none. */
    val currentFurnitureName: String
        get() = currentConfiguration?.takeIf { it.hasFurniture() }?.furniture()?.name() ?: ""

    private var script: ScriptConfiguration? = null
    private var options: ReportOptions = ReportOptions.CURRENT_FURNITURE
    private var lastState: ScriptState? = null
    private var pendingText: String? = null
    private var busy = false
    private var loading = false
    private var startedAt = 0L
    private var exportCount = 0
    private val log = ArrayList<String>()
    private val errors = ArrayList<Throwable>()
    private val selection = ArrayList<Configuration>()
    private val collectedReports = ArrayList<ConfigurationReport>()
    private val streams = HashMap<File, FileStream>()
    private var saveAction: ((ControllerOperation) -> Unit)? = null

    /** The products of the last imported driver text. */
    private var driver = ConfigurationImport(ArrayList(), ArrayList())

    private val coroutines = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    //region Script state

    fun currentScript(): ScriptConfiguration? = script

    /** Sets the script to run; a new run state starts with it. */
    fun setScript(controllerOp: ControllerOperation, script: ScriptConfiguration) {
        this.script = script
        lastState = ScriptState(script)
        controllerOp.attach(this)
    }

    fun setOptions(options: ReportOptions) {
        this.options = options
    }

    fun lastRunState(): ScriptState? = lastState

    /** The time the current run started (milliseconds). */
    fun startTime(): Long = startedAt

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun isBusy(): Boolean = busy

    fun isLoading(): Boolean = loading

    /** The driver text waiting for the configurator screen. */
    fun pendingScript(): String? = pendingText

    fun setPendingScript(text: String?) {
        pendingText = text
    }

    /** The name of the running script, for the logs. */
    fun scriptLabel(): String = script?.task?.readableName?.let { " $it" } ?: ""

    /**
     * Starts a run: [resetLog] clears the log of the previous run; [fresh] (no previous run, or one
     * that did not complete) also forgets its errors and results.
     */
    fun prepareRun(resetLog: Boolean, fresh: Boolean) {
        startedAt = System.currentTimeMillis()
        if (resetLog) log.clear()
        if (fresh) {
            errors.clear()
            exportCount = 0
            pendingExportConfigs.clear()
        }
    }

    /** Deletes the results of the previous run. */
    fun clearResults() {
        streams.clear()
        selection.clear()
        collectedReports.clear()
        File(ScriptHelper.resultsFolder()).listFiles()?.forEach { it.deleteRecursively() }
    }

    fun appendLog(line: String) {
        synchronized(log) { log.add(line) }
        println("TalrerelScripts : $line")
    }

    /** The log of the current run. */
    fun logLines(): List<String> = log

    //endregion

    //region Running

    /**
     * Imports a driver text: one product a line, a furniture reference, or `id:` followed by a
     * configuration id and, after a `;`, the name to export it under. Runs it when the
     * configurator is attached, or keeps it for the next poll.
     */
    fun importText(text: String) {
        setPendingScript(text)
        owner?.let { ControllerPoll(this).invoke(it) }
    }

    /** Reads the driver [text] (see [importText]) as the products of the next driver scope. */
    fun runScript(text: String) {
        val references = ArrayList<String>()
        val configurations = ArrayList<ConfigurationIdScriptInfo>()
        text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            if (line.startsWith("id:")) {
                val parts = line.removePrefix("id:").split(';')
                configurations.add(
                    ConfigurationIdScriptInfo(parts[0].trim(), configurations.size, parts.getOrNull(1)?.trim()?.ifEmpty { null }),
                )
            } else {
                references.add(line)
            }
        }
        driver = ConfigurationImport(references, configurations)
        appendLog("Imported ${references.size} products and ${configurations.size} configurations")
        setBusy(false)
    }

    /** Runs the current script over the products [options] names. */
    fun runScript(controllerOp: ControllerOperation, options: ReportOptions) {
        setOptions(options)
        val task = script?.task ?: return
        loading = task.loadsIn3D
        when (ScriptSwitchMaps.`$SwitchMap$app$configurator$furniture$ScriptTask`[task.ordinal]) {
            // Exports
            1, 2 -> launch(controllerOp) { exportCoroutine(controllerOp, options) }
            // Reports of config choices and configuration problems
            3, 7 -> launch(controllerOp) { ScriptResultsWriter(this, controllerOp).write() }
            4 -> launch(controllerOp) { loadCoroutine(this, controllerOp, options) }
            5 -> launch(controllerOp) { CollectConfigurationsLambda(this, controllerOp, options).invoke(coroutines) }
            6, 8 -> launch(controllerOp) { CollectReportsLambda(this, controllerOp, options, task == ScriptTask.REPORT_POSSIBILITIES).invoke(coroutines) }
            9 -> saveCurrent(controllerOp)
            // Screenshots: the configurations are loaded in 3D one after the other, the first one
            // here (ScriptResumeTask loads each next one when a screenshot arrives)
            else -> launch(controllerOp) {
                loadConfigurations(controllerOp, options).toCollection(furnitureSelection())
                withContext(Dispatchers.Main) {
                    furnitureSelection().firstOrNull()?.let { controllerOp.setConfigurations(listOf(it)) }
                    controllerOp.screenshotController.takeScreenshot(task.screenshot!!, null, null, null)
                }
            }
        }
    }

    private fun launch(controllerOp: ControllerOperation, block: suspend () -> Unit) {
        setBusy(true)
        coroutines.launch {
            try {
                block()
            } catch (e: Throwable) {
                ControllerErrorHandler(this@ConfigurationService, e).invoke(controllerOp)
            }
        }
    }

    /**
     * The screenshotator's entries (numbered by ScriptSwitchMaps' menu action table): 1 clears
     * the results, 2 saves and 3 shares them as a zip, the others start their script over their
     * products.
     */
    override fun onAction(action: UserAction) {
        val controllerOp = owner ?: return
        when (val number = ScriptSwitchMaps.`$SwitchMap$app$actions$MenuAction`[action.ordinal]) {
            0 -> {}
            1 -> {
                clearResults()
                File(ScriptHelper.outputZipPath()).delete()
            }
            2, 3 -> (controllerOp.fragmentHost.fragments.firstOrNull()?.activity as? BaseActivity)?.let {
                if (number == 2) it.saveLauncher.launch(zipResults()) else it.resultLauncher.launch(zipResults())
            }
            else -> MENU_SCRIPTS[number - 4].let { (task, scope) ->
                ScriptStarter(this, ScriptConfiguration(task), scope).invoke(controllerOp)
            }
        }
    }

    /** Zips the results folder at [ScriptHelper.outputZipPath], in place of the previous zip. */
    fun zipResults(): File {
        val folder = File(ScriptHelper.resultsFolder())
        val zip = File(ScriptHelper.outputZipPath())
        ZipOutputStream(zip.outputStream()).use { out ->
            folder.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(folder).path))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }

    /** Runs the current script's next step on [controllerOp]. */
    fun handleControllerOperation(controllerOp: ControllerOperation) {
        attach(controllerOp)
        runOperation(controllerOp)
    }

    /** Runs the current script, with the current options, on [controllerOp]. */
    fun runOperation(controllerOp: ControllerOperation) {
        if (script != null) runScript(controllerOp, options)
    }

    /** Starts loading the current script's configurations in 3D. */
    fun startLoading(controllerOp: ControllerOperation) {
        loading = true
        scopedLoad(controllerOp, options)
    }

    /** Loads every furniture of the catalogue into the furniture selection, then saves. */
    fun loadFurnitures(controllerOp: ControllerOperation) {
        launch(controllerOp) { loadFurnitureList(this, controllerOp) }
    }

    /** Loads the configurations [scope] names and writes their report rows. */
    fun scopedLoad(controllerOp: ControllerOperation, scope: ProductScope) {
        launch(controllerOp) { loadCoroutine(this, controllerOp, scope) }
    }

    fun exportFurniture(controllerOp: ControllerOperation, options: ReportOptions) {
        launch(controllerOp) { exportCoroutine(controllerOp, options) }
    }

    /** Exports the configurations one level down (level 1 accessories) of [options]. */
    fun exportLevel(controllerOp: ControllerOperation, options: ReportOptions) {
        val level = if (options.allProducts) ReportOptions.ALL_LEVEL_1_ACCESSORIES else ReportOptions.CURRENT_LEVEL_1_ACCESSORIES
        exportFurniture(controllerOp, level)
    }

    fun incrementExportCount() {
        exportCount++
    }

    /** Logs an export that failed; the export goes on with the next configuration. */
    fun reportExportError(error: Throwable) {
        errors.add(error)
        appendLog("Export of $currentFurnitureName failed: ${error.message}")
    }

    /** The configurations to export for [options]. */
    fun exportFlow(controllerOp: ControllerOperation, options: ReportOptions): Flow<Configuration> =
        loadConfigurations(controllerOp, options)

    //endregion

    //region Configurations and reports

    /** The loadable configurations that [scope] names. */
    fun loadConfigurations(controllerOp: ControllerOperation, scope: ProductScope): Flow<Configuration> =
        MappingFlow(collectConfigurations(this, controllerOp, scope, false), this, 0) as Flow<Configuration>

    /** A configuration can be loaded when it has a furniture with a structure. */
    fun isConfigurationLoadable(configuration: Configuration): Boolean =
        configuration.hasFurniture() && configuration.structure() != null

    /** The configurations loaded by the furniture list. */
    fun furnitureSelection(): MutableCollection<Configuration> = selection

    fun onLoadComplete(controllerOp: ControllerOperation) {
        loading = false
        finishOperation(this, controllerOp)
    }

    fun logLoadSuccess(controllerOp: ControllerOperation) {
        appendLog("Loaded${scriptLabel()} in ${(System.currentTimeMillis() - startedAt) / 1000} seconds")
    }

    /** The reports of the configurations that [options] names. */
    fun reportsFlow(controllerOp: ControllerOperation, options: ReportOptions, includeData: Boolean): Flow<ConfigurationReport> =
        ThemeFlow(loadConfigurations(controllerOp, options), options, includeData) as Flow<ConfigurationReport>

    fun reports(): MutableCollection<ConfigurationReport> = collectedReports

    /** Writes the collected reports as CSV, then ends the run. */
    fun onReportsCollected(controllerOp: ControllerOperation) {
        val stream = openOutput()
        collectedReports.forEach { stream.append(ConfigurationReport.toCSV(it, options.isDetailed, outputFile == null, false)) }
        finishOperation(this, controllerOp)
    }

    fun onReportWritten(controllerOp: ControllerOperation) {
        appendLog("Report written")
        finishOperation(this, controllerOp)
    }

    /** The stream of the report file (the output file, or the report of the results folder). */
    fun openOutput(): FileStream {
        val file = outputFile ?: File(ScriptHelper.resultFilePath("Report.csv"))
        return streams.getOrPut(file) { FileStream(file) }
    }

    /**
     * Narrows [scope] to the given filters: categories, the price bound at [sortIndex]/[minPrice],
     * rooms, themes and colours (an empty list leaves that filter open).
     */
    fun applyFilters(
        scope: ConfigurationScope,
        categories: List<Any?>,
        sortIndex: Any?,
        minPrice: Any?,
        rooms: List<Any?>,
        themes: List<Any?>,
        colors: List<Any?>,
    ) {
        scope.categories = categories.filterNotNull()
        scope.sortIndex = sortIndex
        scope.minPrice = minPrice
        scope.rooms = rooms.filterNotNull()
        scope.themes = themes.filterNotNull()
        scope.colors = colors.filterNotNull()
    }

    //endregion

    //region Ends and errors

    /** Saves the current project in the results folder, then ends the operation. */
    fun saveCurrent(controllerOp: ControllerOperation) {
        try {
            ProjectSaver(this, controllerOp).accept(controllerOp.configurationStore.selection.project)
        } catch (e: Throwable) {
            onError(controllerOp, e)
        }
    }

    /** The run failed: logged, then ended. */
    fun onError(controllerOp: ControllerOperation, error: Throwable) {
        errors.add(error)
        appendLog("Error: ${error.message ?: error.javaClass.simpleName}")
        reportError(controllerOp, error)
    }

    /** Ends the run with [error] shown. */
    fun reportError(controllerOp: ControllerOperation, error: Throwable) {
        loading = false
        lastState?.completed = false
        setBusy(false)
        appendLog("Script stopped${scriptLabel()}: ${error.message ?: error.javaClass.simpleName}")
        script = null
    }

    /** A non-fatal error: logged; [pause] stops the run, [crash] also ends it with the error. */
    fun onNonFatalError(error: Throwable, pause: Boolean, crash: Boolean) {
        errors.add(error)
        appendLog("Warning: ${error.message ?: error.javaClass.simpleName}")
        if (pause) setBusy(false)
        if (crash) owner?.let { reportError(it, error) }
    }

    /** A non-fatal error of a subscription, as the subscribers name [onNonFatalError]. */
    fun handleError(error: Throwable, pause: Boolean = false, crash: Boolean = false) = onNonFatalError(error, pause, crash)

    /** An error of a subscription of the run: reported on the main controller. */
    fun reportThrowable(throwable: Throwable) {
        emitError(this, ErrorReporter(this, throwable))
    }

    /** Forgets the run (the screen stopped): [keep] is kept as the pending driver text. */
    fun resetState(controllerOp: ControllerOperation, keep: String?) {
        disposables.forEach { it.dispose() }
        disposables.clear()
        script = null
        loading = false
        setBusy(false)
        setPendingScript(keep)
    }

    //endregion

    companion object {
        /** The kind of this sub-controller. */
        const val KIND = 3

        /** The script of each menu action number from 4 on: its task and the products it covers. */
        private val MENU_SCRIPTS = listOf(
            ScriptTask.REPORT_DIMENSION_CHECKER to ReportOptions.ALL_FURNITURES,
            ScriptTask.REPORT_NO_CONFIGURATION to ReportOptions.ALL_FURNITURES,
            ScriptTask.REPORT_POSSIBILITIES to ReportOptions.ALL_POSSIBILITIES,
            ScriptTask.REPORT_POSSIBILITIES to ReportOptions.ALL_POSSIBILITIES_COMBINATORICS,
            ScriptTask.REPORT_POSSIBILITIES to ReportOptions.CURRENT_POSSIBILITIES,
            ScriptTask.REPORT_POSSIBILITIES to ReportOptions.CURRENT_POSSIBILITIES_COMBINATORICS,
            ScriptTask.EXPORT_CONFIFURATION to ReportOptions.CURRENT_FURNITURE,
            ScriptTask.EXPORT_CONFIFURATION to ReportOptions.CURRENT_LEVEL_1_ACCESSORIES,
            ScriptTask.EXPORT_CONFIFURATION to ReportOptions.ALL_FURNITURES,
            ScriptTask.EXPORT_CONFIFURATION to ReportOptions.ALL_LEVEL_1_ACCESSORIES,
            ScriptTask.SAVE_PROJECT to ReportOptions.CURRENT_FURNITURE,
            ScriptTask.SCREENSHOT_ACCESSORIES to ReportOptions.ALL_LEVEL_1_ACCESSORIES,
            ScriptTask.SCREENSHOT_ACCESSORIES to ReportOptions.CURRENT_LEVEL_1_ACCESSORIES,
            ScriptTask.SCREENSHOT_ACCESSORIES to ReportOptions.ALL_ACCESSORIES,
            ScriptTask.SCREENSHOT_ACCESSORIES to ReportOptions.CURRENT_ACCESSORIES,
            ScriptTask.SCREENSHOT_POSSIBILITIES to ReportOptions.ALL_POSSIBILITIES,
            ScriptTask.SCREENSHOT_POSSIBILITIES to ReportOptions.CURRENT_POSSIBILITIES,
            ScriptTask.SCREENSHOT_FURNITURES to ReportOptions.ALL_FURNITURES,
            ScriptTask.SCREENSHOT_FURNITURES to ReportOptions.CURRENT_FURNITURE,
            ScriptTask.SCREENSHOT_THEMES to ReportOptions.CURRENT_FURNITURE_THEMES,
            ScriptTask.SCREENSHOT_THEMES to ReportOptions.ALL_FURNITURE_THEMES,
            ScriptTask.EXPORT_ACCESSORIES to ReportOptions.ALL_ACCESSORIES,
            ScriptTask.EXPORT_CONFIFURATION to ReportOptions.ALL_POSSIBILITIES,
            ScriptTask.EXPORT_CONFIFURATION to ReportOptions.CURRENT_POSSIBILITIES,
            ScriptTask.EXPORT_ACCESSORIES to ReportOptions.CURRENT_ACCESSORIES,
        )

        @JvmField
        val scriptHelper = ScriptHelper

        /** Keeps [action] to run when a save is asked for, and runs it now on the attached controller. */
        @JvmStatic
        fun attachSaveAction(service: ConfigurationService, action: (ControllerOperation) -> Unit) {
            service.saveAction = action
            service.dispatch(action)
        }

        @JvmStatic
        fun resultFilePath(fileName: String): String = ScriptHelper.resultFilePath(fileName)

        /** "[prefix] [time]." */
        @JvmStatic
        fun logLine(time: Long, prefix: String): String = "$prefix ${timestampFormat().format(Date(time))}."

        @JvmStatic
        fun getScriptState(service: ConfigurationService): ScriptState? = service.lastState

        /**
         * The report stream of [service]; [header] writes its header when the file is new.
         */
        @JvmStatic
        fun openStream(service: ConfigurationService, header: (FileStream) -> Unit): FileStream {
            val file = service.outputFile ?: File(resultFilePath("Report.csv"))
            return service.streams.getOrPut(file) {
                FileStream(file).also { if (!file.exists() || file.length() == 0L) header(it) }
            }
        }

        /** The script ended well: the run is completed and logged, the controller told. */
        @JvmStatic
        fun finishOperation(service: ConfigurationService, controllerOp: ControllerOperation) {
            service.lastState?.completed = true
            service.loading = false
            service.setBusy(false)
            ScriptHelper.run { service.log.appendTimedLog("Script ended at", service.startedAt, "Duration:") }
            // The run is over: the next script may start (its state stays in lastRunState).
            service.script = null
            controllerOp.finishExport()
        }

        /** Runs [reporter] against the attached controller. */
        @JvmStatic
        fun emitError(service: ConfigurationService, reporter: (ControllerOperation) -> Unit) {
            service.dispatch(reporter)
        }

        /**
         * The configurations of the products [options] names: the configurations of the driver
         * text, the catalogue's furnitures, or the current selection.
         */
        @JvmStatic
        fun collectConfigurations(
            service: ConfigurationService,
            step: ControllerOperation,
            options: ProductScope,
            includeRemoved: Boolean,
        ): Flow<Configuration> {
            val onError: (Throwable) -> Unit = { service.onNonFatalError(it, pause = false, crash = false) }
            return when {
                options.usesDriver -> {
                    val driver = service.driver.copy()
                    flowOf(
                        ChunkedFlow(driver.importFurniture(onError), 0) as Flow<Configuration>,
                        driver.importConfiguration(onError),
                    ).flattenConcat()
                }
                options.allProducts -> ChunkedFlow(allFurnitures(), 0) as Flow<Configuration>
                else -> {
                    val selection = step.configurationStore.selection
                    // The current configuration alone, else every configuration of the selection.
                    val current: List<Configuration> = selection.currentConfiguration()?.let { listOf(it) }
                        ?: selection.resolveConfigurations()
                    val removed: List<Configuration> = if (includeRemoved) selection.removedConfigurations else emptyList()
                    (current + removed).asFlow()
                }
            }
        }

        private fun allFurnitures(): Flow<Furniture> = flow {
            val furnitures: List<Any?> = DataLayer.getFurnitureData()
                .getFurnitures(null, null, DisplayableFilter.ONLY_DISPLAYABLE, RoomInclusion.EXCLUDE_ROOMS)
                .toList()
                .blockingGet()
            for (furniture in furnitures) emit(furniture as Furniture)
        }

        @JvmStatic
        fun onCollected(service: ConfigurationService, step: ControllerOperation) {
            finishOperation(service, step)
        }

        @JvmStatic
        fun onCollectFailed(service: ConfigurationService, step: ControllerOperation, error: Throwable) {
            service.onError(step, error)
        }

        /** Writes the report rows of [options]' configurations. */
        @JvmStatic
        fun exportReports(service: ConfigurationService, step: ControllerOperation, options: ProductScope) {
            service.scopedLoad(step, options)
        }

        /** Reports the possibilities of [options]' configurations ([logDetails]: with their data). */
        @JvmStatic
        fun showPossibilities(service: ConfigurationService, step: ControllerOperation, options: ProductScope, logDetails: Boolean) {
            service.launch(step) { CollectReportsLambda(service, step, options, logDetails).invoke(service.coroutines) }
        }

        /** Reports the modules of [options]' configurations two by two. */
        @JvmStatic
        fun showModulesPairing(service: ConfigurationService, step: ControllerOperation, options: ProductScope) {
            showPossibilities(service, step, options, false)
        }

        /**
         * Narrows [scope] to the filters: [categories], whether rooms ([withRooms]) and themes
         * ([withThemes]) count, the [rooms], [themes] and [colors] kept.
         */
        @JvmStatic
        fun configureScope(
            service: ConfigurationService,
            scope: ConfigurationScope,
            categories: List<Any?>,
            withRooms: Boolean,
            withThemes: Boolean,
            rooms: List<Any?>,
            themes: List<Any?>,
            colors: List<Any?>,
        ) {
            service.applyFilters(
                scope,
                categories,
                null,
                null,
                if (withRooms) rooms else emptyList(),
                if (withThemes) themes else emptyList(),
                colors,
            )
        }

        fun StringBuilder.appendFurnitureHtml(record: AssetRecord) = ScriptHelper.appendFurnitureHtml(this, record)

        fun StringBuilder.appendDressingHtml(record: DressingRecord) = ScriptHelper.appendDressingHtml(this, record)
    }
}

/** The products of an imported driver text: furniture references and configuration ids. */
class ConfigurationImport(
    val references: MutableList<String>,
    val pending: MutableList<ConfigurationIdScriptInfo>,
) {
    /** A copy to consume, so that the driver can run again. */
    fun copy(): ConfigurationImport = ConfigurationImport(ArrayList(references), ArrayList(pending))

    /** The furnitures of [references], in order; an unknown one goes to [onError]. */
    fun importFurniture(onError: (Throwable) -> Unit): Flow<Furniture> = flow {
        val step = ImportFurnitureLambda(this@ConfigurationImport, onError)
        while (references.isNotEmpty()) step(this)
    }

    /** The configurations of [pending], in order; one that fails to load goes to [onError]. */
    fun importConfiguration(onError: (Throwable) -> Unit): Flow<Configuration> =
        if (pending.isEmpty()) {
            emptyFlow()
        } else {
            flow {
                val step = ImportConfigurationsLambda(this@ConfigurationImport, onError)
                while (pending.isNotEmpty()) step(this)
            }
        }
}

/** A script of the screenshotator tools: its task, and how configuration ids are written. */
class ScriptConfiguration(
    @JvmField val task: ScriptTask,
    @JvmField val idStyle: com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter.ConfigurationIdStyle? = null,
) {
    /** The screenshot job of the task, null when it takes none. */
    val screenshot get() = task.screenshot
}

/** The state of a script run: its script, and whether it completed. */
class ScriptState(@JvmField val config: ScriptConfiguration) {
    @JvmField
    var completed = false
}

/** The reports of a flow of configurations, as the report collector names the report flow. */
typealias ConfigurationReportFlow = ThemeFlow

/** Saves the project a script's observer receives, as the observer registration names it. */
typealias ProjectLoadHandler = ProjectSaver

/** Reports the error a script's observer receives, as the observer registration names it. */
typealias ConfirmationClickListener = ThrowableHandler
