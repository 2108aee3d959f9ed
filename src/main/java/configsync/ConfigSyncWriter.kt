package configsync

import app.text.CaptureText
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * Writes the text laid over a screenshot of a project, as the screenshot configuration's kind
 * asks (see OverlayScreenshotConfig): one line per entry, in the project's order.
 */
object ConfigSyncWriter {
    /** The customer's project: its name. */
    @JvmStatic
    fun writeCustomerProject(text: CaptureText, project: Project) {
        project.name()?.takeIf { it.isNotBlank() }?.let { text.lines.add(it) }
    }

    /**
     * The furnitures of the project, one line each, by name; with [withThemes], each name is
     * followed by the name of the furniture's theme (when it has one).
     */
    @JvmStatic
    fun writeFurnitures(text: CaptureText, project: Project, withThemes: Boolean) {
        for (configuration in project.basicConfigurations()) {
            val name = configuration.name() ?: continue
            val theme = if (withThemes) configuration.themeInstance()?.theme()?.name() else null
            text.lines.add(if (theme.isNullOrBlank()) name else "$name - $theme")
        }
    }

    /**
     * The shades of the project, one line each, by name, each shade once (in the order of the
     * furnitures that use them).
     */
    @JvmStatic
    fun writeShades(text: CaptureText, project: Project) {
        project.basicConfigurations()
            .flatMap { it.shades().values }
            .mapNotNull { it.name() }
            .distinct()
            .forEach { text.lines.add(it) }
    }

    /** A simple text: no line of the project's data, so the text is left empty. */
    @JvmStatic
    fun writeSimpleText(text: CaptureText) {
        text.lines.clear()
    }
}
