/*
 * Holds the sender form rules that do not need views. These map fields to the keys their last
 * entered values are stored under and decide from boolean resources whether a field is mandatory.
 * They also build the confirmation QuoteFormDialog with its arguments.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.cart.SenderFormCategory
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import java.io.Serializable

object SenderFormHelper {
    /**
     * Fields without a key here, such as PROJECT_NAME, return null.
     */
    fun lastInputKeyFor(senderField: SenderFormField): String? {
        return when (senderField) {
            SenderFormField.CITY -> "LAST_ADDRESS_CITY"
            SenderFormField.EMAIL -> "LAST_EMAIL"
            SenderFormField.FIRST_NAME -> "LAST_FIRST_NAME"
            SenderFormField.LAST_NAME -> "LAST_LAST_NAME"
            SenderFormField.PHONE -> "LAST_PHONE_NUMBER"
            SenderFormField.ROOM_SURFACE -> "LAST_ROOM_SURFACE"
            SenderFormField.STREET -> "LAST_ADDRESS_STREET"
            SenderFormField.ZIPCODE -> "LAST_ADDRESS_ZIPCODE"
            SenderFormField.STORE -> "LAST_SELECTED_STORE"
            SenderFormField.STORE_NAME -> "LAST_STORE_NAME"
            SenderFormField.STORE_MANAGER_NAME -> "LAST_STORE_MANAGER_NAME"
            else -> null
        }
    }

    /**
     * Decided per category from boolean resources, so resource qualifiers can change the result.
     * In the STORE category only STORE_NAME and STORE_MANAGER_NAME are configurable, and any other
     * store field, such as STORE, is always mandatory. The !! throws NullPointerException for a
     * field with no category.
     */
    fun isMandatory(context: Context, senderField: SenderFormField): Boolean {
        val resources = context.resources
        return when (senderField.category!!) {
            SenderFormCategory.ADDRESS -> resources.getBoolean(R.bool.quote_form_address_mandatory)
            SenderFormCategory.EMAIL -> resources.getBoolean(R.bool.quote_form_email_mandatory)
            SenderFormCategory.NAME -> resources.getBoolean(R.bool.quote_form_name_mandatory)
            SenderFormCategory.PHONE -> resources.getBoolean(R.bool.quote_form_phone_number_mandatory)
            SenderFormCategory.PROJECT -> resources.getBoolean(R.bool.quote_form_project_name_mandatory)
            SenderFormCategory.ROOM -> resources.getBoolean(R.bool.quote_form_room_mandatory)
            SenderFormCategory.STORE -> when (senderField) {
                SenderFormField.STORE_NAME -> resources.getBoolean(R.bool.quote_form_store_name_mandatory)
                SenderFormField.STORE_MANAGER_NAME -> resources.getBoolean(R.bool.quote_form_store_manager_name_mandatory)
                else -> true
            }
        }
    }

    /**
     * Builds a non-destructive confirmation that has only a title and positive text. A null title
     * or positive text is stored as null in the bundle.
     */
    fun createConfirmationDialog(dialogKey: Serializable, title: String?, positiveText: String?): QuoteFormDialog {
        val dialog = QuoteFormDialog()
        val bundle = Bundle()
        bundle.putSerializable("DialogKey", dialogKey)
        bundle.putBoolean("DestructiveModeKey", false)
        bundle.putString("TitleKey", title)
        bundle.putString("PositiveTextKey", positiveText)
        dialog.arguments = bundle
        return dialog
    }
}
