package com.talrerel.osmose.core.model.objects.server.upload

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import java.io.File

/**
 * The project that the SPI web service creates for a quote: the customer of the sender form and,
 * for each project of the quote, its name, its photo and the furnitures with their parts.
 */
class QuoteSpi private constructor(
    private val sessionToken: String,
    private val customer: Map<String, Any?>,
    private val projects: List<Map<String, Any?>>,
) {
    /** The request body, as maps and lists of plain values. */
    fun toSimpleMap(): Map<String, Any?> =
        linkedMapOf(
            "token" to sessionToken,
            "customer" to customer,
            "projects" to projects,
        )

    companion object {
        /**
         * Builds the quote of the given recap views, grouped by project. The photo of each project
         * is sent inline, encoded by [photoEncoder]; a project without a photo file sends none.
         */
        @JvmStatic
        fun fullConfiguration(
            data: List<ProjectRecapView>,
            formResult: SenderFormResult,
            sessionToken: String,
            photoEncoder: (File) -> String,
        ): QuoteSpi {
            val customer = LinkedHashMap<String, Any?>()
            for (field in SenderFormField.values()) {
                formResult.stringValueOf(field)?.let { customer[field.name.lowercase()] = it }
            }
            val projects = ProjectRecapView.sortByProject(data).map { group ->
                val project = group.project()
                linkedMapOf(
                    "name" to project.name(),
                    "photo" to Model.files().fileIfExist(project.photo())?.let { photoEncoder(File(it)) },
                    "products" to group.items().map { view -> productOf(view.configuration, view.quantity) },
                )
            }
            return QuoteSpi(sessionToken, customer, projects)
        }

        /** A furniture of the quote with its visible accessories and shades. */
        private fun productOf(configuration: Configuration, quantity: Int): Map<String, Any?> {
            val furniture = configuration.furniture()
            val parts = ArrayList<Map<String, Any?>>()
            for (part in configuration.accessories().values + configuration.shades().values) {
                if (!part.isVisibleInRecap()) continue
                parts.add(
                    linkedMapOf(
                        "reference" to part.reference(),
                        "name" to part.name(),
                        "type" to part.partType().name.lowercase(),
                        "price" to part.price()?.toPlainString(),
                    ),
                )
            }
            return linkedMapOf(
                "reference" to furniture.reference(),
                "internal_reference" to furniture.internalReference(),
                "name" to furniture.name(),
                "quantity" to quantity,
                "price" to configuration.price()?.toPlainString(),
                "currency" to configuration.requireCatalog().safeCurrency(),
                "parts" to parts,
            )
        }
    }
}
