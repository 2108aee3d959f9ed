/*
 * Builds the JSON body of a quote request: app and platform fields, server settings, an optional
 * sender form and a projects array. Each project, after ProjectRecapView.sortByProject, becomes an
 * object with its name, a photo URL and the summary that ConfigurationSummary.summaryOf writes
 * into the same builder. The function suspends because existing project photos go through the
 * caller's photoUploader while the projects are mapped, before the array is added.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.ConfigurationSummary
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Generates the request sent to the server to make an quote.
 */
internal object QuoteBuilder {

    suspend fun buildQuoteJson(
        quoteStyle: QuoteStyle,
        userMail: String?,
        serverUrl: String?,
        serverLogin: String?,
        serverPassword: String?,
        siteCode: String?,
        storeCode: String?,
        formResult: SenderFormResult?,
        data: List<ProjectRecapView>,
        photoUploader: suspend (path: String) -> String?
    ): JsonElement = buildJsonObject {
        put("application_id", Model.instance().cachedText(Strings.APPLICATION_ID))
        // The platform comes from ModelConfiguration.isiOS, not from a parameter; every non-iOS
        // build reports android.
        put("platform", (if (ModelConfiguration.isiOS) Platform.IOS else Platform.ANDROID).serverValue)

        // Identification.
        put("user_mail", userMail)

        // Server configuration.
        put("quote_style", quoteStyle.serverValue)
        // Missing server settings become empty strings so these keys are always present, whereas a
        // null userMail is written as JSON null.
        put("url", serverUrl ?: "")
        put("login", serverLogin ?: "")
        put("password", serverPassword ?: "")
        put("site_code", siteCode ?: "")
        put("store_code", storeCode ?: "")

        // Sender form.
        if (formResult != null) {
            // The form key is omitted when formResult is null; inside it, any field whose value is
            // null is left out.
            put("form", buildJsonObject {
                this.addFormStringValue(formResult, SenderFormField.CITY, "city")
                this.addFormStringValue(formResult, SenderFormField.EMAIL, "email")
                this.addFormStringValue(formResult, SenderFormField.FIRST_NAME, "first_name")
                this.addFormStringValue(formResult, SenderFormField.LAST_NAME, "last_name")
                this.addFormStringValue(formResult, SenderFormField.PHONE, "phone")
                this.addFormStringValue(formResult, SenderFormField.STREET, "street")
                this.addFormStringValue(formResult, SenderFormField.ZIPCODE, "zipcode")
            })
        }

        // Data to quote.
        val projectsAsJson = ProjectRecapView.sortByProject(data).map { projectRecapView ->
            buildJsonObject {
                val project = projectRecapView.project()
                val items = projectRecapView.items()
                put("project_name", project.name())
                // photo_url is JSON null when fileIfExist gives no file or the uploader returns
                // null.
                put("photo_url", Model.files().fileIfExist(project.photo())?.let {
                    photoUploader(it)
                })
                // summaryOf adds its keys beside project_name and photo_url, from each item's
                // configuration paired with its quantity.
                ConfigurationSummary.summaryOf(
                    this,
                    ConfigurationSummary.SummaryParameters().apply {
                        configurationsWithQuantity += items.map {
                            Pair(it.configuration, it.quantity)
                        }
                        forGenericQuote = true
                    }
                )
            }
        }
        // Written last, once every project upload has finished.
        putJsonArray("projects") {
            projectsAsJson.forEach { add(it) }
        }
    }

    private fun JsonObjectBuilder.addFormStringValue(
        form: SenderFormResult,
        field: SenderFormField,
        keyName: String
    ) {
        form.stringValueOf(field)?.also { put(keyName, it) }
    }
}
