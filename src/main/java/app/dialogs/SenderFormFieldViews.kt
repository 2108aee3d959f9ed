/*
 * Holds the views of a sender form laid out in a scroll view. addSection inflates each section
 * into container and colours its title from a palette shared by every instance. registerField
 * files each input under its form field by type. For edit texts it also sets a hint from the
 * field's label, with an asterisk when SenderFormHelper reports the field as mandatory. clear
 * empties both maps.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.bumptech.glide.c_2
import com.bumptech.glide.e
import com.google.android.material.textfield.TextInputLayout
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelEditText
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import showcase.BaseChooserHolder
import app.ui.ActivityExtras
import java.util.LinkedHashMap

class SenderFormFieldViews(root: ScrollView, val container: LinearLayout) :
    BaseChooserHolder(root) {

    /**
     * The maps keep insertion order, so iterating them follows the order the fields were
     * registered.
     */
    val editTexts: MutableMap<SenderFormField, TalrerelEditText> = LinkedHashMap()
    val spinners: MutableMap<SenderFormField, Spinner> = LinkedHashMap()

    override fun clear() {
        editTexts.clear()
        spinners.clear()
    }

    /**
     * The text of a string resource, as the form's sections show it.
     */
    fun sectionString(@StringRes id: Int): String = c_2.r(this, id)

    fun addSection(
        inflater: LayoutInflater,
        @LayoutRes layoutId: Int,
        @IdRes titleId: Int,
        @StringRes titleStringId: Int
    ): View {
        // inflate with a root attaches the layout to container and returns container itself, so
        // the title is looked up across the whole container.
        val view = inflater.inflate(layoutId, container)
        val context = container.context
        val titleView = view.findViewById<TextView>(titleId)
        // colorIndex lives in the companion, so all forms share it and advance it by one per
        // section. With five colours, index 5 gives 5 % 5 = 0, and the sixth section is orange
        // again.
        val color =
            colors[colorIndex++ % colors.size]
        titleView.setTextColor(ActivityExtras.resolveColor(context, color))
        val titleValue = e.H(c_2.r(this, titleStringId))
        titleView.text = titleValue
        return view
    }

    /**
     * Edit texts are stored and given a hint. Spinners are only stored, and any other view type
     * throws IllegalArgumentException. Example: a mandatory EMAIL field whose label reads "Email"
     * gets the hint "Email*".
     */
    fun registerField(field: SenderFormField, child: View) {
        when (child) {
            is EditText -> {
                // An EditText that is not an TalrerelEditText fails this cast.
                editTexts[field] = child as TalrerelEditText
                val context = this.context
                // Fields without a label here, such as STORE, get no hint.
                val formFieldResId : Int? = when (field) {
                    SenderFormField.CITY -> R.string.city
                    SenderFormField.EMAIL -> R.string.email
                    SenderFormField.FIRST_NAME -> R.string.firstname
                    SenderFormField.LAST_NAME -> R.string.name
                    SenderFormField.PHONE -> R.string.phone_number
                    SenderFormField.ROOM_SURFACE -> R.string.room_surface
                    SenderFormField.STREET -> R.string.street
                    SenderFormField.ZIPCODE -> R.string.postal_code
                    SenderFormField.STORE_NAME -> R.string.store_name
                    SenderFormField.STORE_MANAGER_NAME -> R.string.store_manager_name
                    SenderFormField.PROJECT_NAME -> R.string.project
                    else -> null
                }
                val formFieldStr = formFieldResId?.let {
                    val formFieldLabel = c_2.o(context, it)
                    if (SenderFormHelper.isMandatory(context, field)) {
                        "${formFieldLabel}*"
                    } else {
                        formFieldLabel
                    }
                }

                formFieldStr?.let {
                    // getInputLayout needs the field in editTexts, which was set just above.
                    getInputLayout(field).hint = it
                }
            }
            is Spinner -> {
                spinners[field] = child
            }
            else -> throw IllegalArgumentException("Unrecognized class : " + child.javaClass.simpleName)
        }
    }

    /**
     * Expects the edit text to sit two levels inside its TextInputLayout. A field not yet
     * registered throws NullPointerException, and a different layout shape throws
     * ClassCastException.
     */
    fun getInputLayout(field: SenderFormField): TextInputLayout {
        val editText = editTexts[field]
        return editText!!.parent.parent as TextInputLayout
    }

    companion object {
        private val colors = intArrayOf(
            R.color.orange_600,
            R.color.purple_600,
            R.color.cyan_700,
            R.color.brown_600,
            R.color.light_green_800
        )
        var colorIndex = 0
    }
}
