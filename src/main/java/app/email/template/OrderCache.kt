package app.email.template

import app.html.EmailHtml
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView

/**
 * Writes the mails of the items being sent.
 */
class OrderCache {
    /**
     * What sending those configurations of [project] sends: one recap per configuration whose
     * instance id is listed, in the project's order, each once.
     */
    fun buildSendContent(instanceIds: List<Long>, project: Project): List<ProjectRecapView> =
        project.basicConfigurations()
            .filter { instanceIds.contains(it.instanceId()) }
            .map { ProjectRecapView(it, project, 1) }

    /**
     * The recaps of [configurations] by project: each is a configuration of the project opened in
     * the configurator, wanted once.
     */
    fun groupByProject(configurations: List<com.talrerel.osmose.core.model.objects.runtime.Configuration>): List<com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject> {
        val project = app.bootstrap.AppController.router.configurationStore.selection.project
        return ProjectRecapView.sortByProject(configurations.map { ProjectRecapView.classicUsage(it, project) })
    }

    /** The recap [views] grouped by project (see [ProjectRecapView.sortByProject]). */
    fun computeRecapViews(views: List<ProjectRecapView>): List<com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject> =
        ProjectRecapView.sortByProject(views)

    /**
     * The body of the mail of [items]: the intro (when [options] has one), one article per item
     * (quantity, name and reference, then the parts hung on it, by name or, in PART_FAMILY mode,
     * by family, each once), the total price, then the end (when [options] has one). Placeholders
     * are filled from the sender form; HTML styles write HTML.
     */
    fun appendParts(items: List<ProjectRecapView>, options: MailOptions): String {
        val isHtml = options.style.isHtml
        val output = StringBuilder()
        if (options.hasIntro) {
            output.append(EmailHtml.formatText(fillSenderPlaceholders(Strings.CART_EMAIL_INTRO, options, items), isHtml))
            EmailHtml.appendLineBreak(output, isHtml)
            EmailHtml.appendLineBreak(output, isHtml)
        }
        for (item in items) {
            val configuration = item.configuration
            val title = StringBuilder()
            title.append(item.quantity).append(" x ")
            configuration.name()?.let { title.append(it) }
            configuration.reference()?.takeIf { it.isNotEmpty() }?.let { title.append(" - ").append(it) }
            output.append(EmailHtml.formatTitle(title.toString(), isHtml))
            EmailHtml.appendLineBreak(output, isHtml)
            // -1 is the furniture link id: the parts hung directly on the configuration.
            val labels = LinkedHashSet<String>()
            for (part in configuration.accessoriesOnParent(-1L)) {
                val label = if (options.partMode == MailPartMode.PART_FAMILY) part.family() else part.name()
                if (!label.isNullOrEmpty()) labels.add(label)
            }
            for (label in labels) {
                output.append(if (isHtml) "&nbsp;&nbsp;- " else "  - ").append(EmailHtml.formatText(label, isHtml))
                EmailHtml.appendLineBreak(output, isHtml)
            }
            EmailHtml.appendLineBreak(output, isHtml)
        }
        val price = priceSection(items, options)
        if (price.isNotEmpty()) {
            output.append(price)
            EmailHtml.appendLineBreak(output, isHtml)
            EmailHtml.appendLineBreak(output, isHtml)
        }
        if (options.hasEnd) {
            output.append(EmailHtml.formatText(fillSenderPlaceholders(Strings.CART_EMAIL_END, options, items), isHtml))
        }
        return output.toString()
    }
}
