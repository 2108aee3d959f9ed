/*
 * Builds a quote form that cannot be cancelled, with its sections chosen by boolean resources, and
 * validates the form when asked whether it may close. applyContent inflates each enabled section
 * into a scrolling vertical layout and registers its inputs with a SenderFormFieldViews binder. It
 * prefills those inputs from AppSettingsStore under keys from SenderFormHelper and chains keyboard
 * focus through the text inputs. canDismiss later walks the binder's registered fields, marks
 * invalid ones, writes the inputs back to the settings and, only when all pass, hands a
 * SenderFormResult to resultListener. applyContent must run first; after onDestroyView releases
 * the binder, canDismiss returns false.
 */
package app.dialogs

import android.graphics.Color
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.callbacks.SenderFormResultHandler
import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.DecimalEditText
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import java.math.BigDecimal

class QuoteFormDialog : BaseDialog() {
    /**
     * Binder for the current form's views. It is null until applyContent finishes and null again
     * after onDestroyView, and canDismiss validates nothing while it is null.
     */
    @JvmField
    var viewBinder: SenderFormFieldViews? = null

    /**
     * Receiver of the validated form; while it is null, canDismiss checks nothing and returns
     * false.
     */
    @JvmField
    var resultListener: SenderFormResultHandler? = null

    /**
     * Mail addresses loaded by applyContent. Entry i belongs to spinner position i + 1, because
     * position 0 holds the empty-store warning.
     */
    @JvmField
    val storeMailAddresses = ArrayList<String>()

    /** The same as [resultListener], as the recap names it: told of the validated form. */
    var submitListener: SenderFormResultHandler?
        get() = resultListener
        set(value) {
            resultListener = value
        }

    /** The same as [callback], as the recap names it: told of the button the form closed with. */
    var closeListener: ((android.content.DialogInterface, Int) -> Unit)?
        get() = callback
        set(value) {
            callback = value
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binder and drops it so the destroyed layout is no longer read; canDismiss
        // then returns false.
        viewBinder?.release()
        viewBinder = null
    }

    override fun clearCallback() {
        super.clearCallback()
        // Besides what the base clears, this also drops the form-result listener, after which
        // canDismiss returns false.
        resultListener = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        // Back presses and outside touches cannot cancel this form.
        isCancelable = false
        val inflater = LayoutInflater.from(activity)

        // Every section goes into one vertical layout inside a ScrollView, so a long form scrolls
        // within the dialog.
        val scrollView = ScrollView(context)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        scrollView.addView(
            content,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // Binder over the scroll view and its inner layout; the inputs registered with it are the
        // ones canDismiss validates.
        val fieldViews = SenderFormFieldViews(scrollView, content)
        // colorIndex is held on the class and shared by every form, so it is reset before this
        // form adds its first section.
        SenderFormFieldViews.colorIndex = 0
        // Collects the text inputs in display order for the keyboard focus chain built at the end.
        val edits = ArrayList<EditText>()

        // Kept on the fragment because canDismiss later maps the chosen spinner position to an
        // address through this list.
        storeMailAddresses.addAll(resources.getStringArray(R.array.store_mail_address).toList())
        // The chooser section appears only when mail addresses exist, whatever the store names
        // array holds.
        val hasMailAddresses = storeMailAddresses.isNotEmpty()
        // Shadows the fragment's context with the binder's context for the adapter and the
        // settings reads below.
        val context = fieldViews.context
        if (hasMailAddresses) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_store_chooser,
                R.id.fragment_store_form_title_store_chooser,
                R.string.choose_store
            )
            val chooserView = section.findViewById<Spinner>(R.id.fragment_store_form_store_chooser)
            fieldViews.registerField(SenderFormField.STORE, chooserView)
            // Position 0 is a warning placeholder, so store names start at position 1;
            // isFieldValueValid rejects position 0.
            val headerItems = mutableListOf(fieldViews.sectionString(R.string.sentence_warning_empty_store))
            headerItems.addAll(
                fieldViews.resources.getStringArray(R.array.store_names).toList()
            )
            val adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
            adapter.addAll(headerItems)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            chooserView.adapter = adapter
            // Restores the last chosen position, falling back to 0 when the helper has no key for
            // STORE.
            val previousIndex = lastInputKeyFor(helper, SenderFormField.STORE)?.let { key ->
                AppSettingsStore.readInt(context, key)
            } ?: 0
            // A saved position past the end of the list falls back to the placeholder: three store
            // names make four items, so a saved 4 becomes 0.
            val newIndex = if (previousIndex >= headerItems.size) 0 else previousIndex
            chooserView.setSelection(newIndex)
        }

        val isStoreName = resources.getBoolean(R.bool.quote_form_store_name_display)
        val isManagerName = resources.getBoolean(R.bool.quote_form_store_manager_name_display)
        // Store name and manager name share one section, shown when either flag is set; the row of
        // whichever input is disabled is removed.
        if (isStoreName || isManagerName) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_store,
                R.id.fragment_store_form_title_store,
                R.string.store
            )

            val name = section.findViewById<EditText>(R.id.fragment_store_form_store_name)
            if (isStoreName) {
                fieldViews.registerField(SenderFormField.STORE_NAME, name)
                val key = lastInputKeyFor(helper, SenderFormField.STORE_NAME)
                key?.let { name.setText(AppSettingsStore.readString(context, it)) }
                edits.add(name)
            } else {
                // With store names hidden, the input's parent row is removed from its own parent,
                // leaving only the manager field; nothing is removed if either ancestor is
                // missing.
                val parent = name.parent as View?
                val group = parent?.parent as ViewGroup?
                if (parent != null && group != null) {
                    group.removeView(parent)
                }
            }

            val manager = section.findViewById<EditText>(R.id.fragment_store_form_store_manager_name)
            if (isManagerName) {
                fieldViews.registerField(SenderFormField.STORE_MANAGER_NAME, manager)
                val key = lastInputKeyFor(helper, SenderFormField.STORE_MANAGER_NAME)
                key?.let { manager.setText(AppSettingsStore.readString(context, it)) }
                edits.add(manager)
            } else {
                // The same removal applies to a hidden manager-name input.
                val parent = manager.parent as View?
                val group = parent?.parent as ViewGroup?
                if (parent != null && group != null) {
                    group.removeView(parent)
                }
            }
        }

        // Each later section follows one pattern: inflate it, register each input under its field,
        // prefill it from the last saved input when a key exists, and add it to the focus chain.
        if (resources.getBoolean(R.bool.quote_form_project_name_display)) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_project_name,
                R.id.fragment_store_form_title_project_name,
                R.string.project
            )
            val editText = section.findViewById<EditText>(R.id.fragment_store_form_project_name)
            fieldViews.registerField(SenderFormField.PROJECT_NAME, editText)
            val key = lastInputKeyFor(helper, SenderFormField.PROJECT_NAME)
            key?.let { editText.setText(AppSettingsStore.readString(context, it)) }
            edits.add(editText)
        }

        if (resources.getBoolean(R.bool.quote_form_room_display)) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_room,
                R.id.fragment_store_form_title_room_surface,
                R.string.room_surface
            )
            val surface = section.findViewById<DecimalEditText>(R.id.fragment_store_form_room_surface)
            fieldViews.registerField(SenderFormField.ROOM_SURFACE, surface)
            val key = lastInputKeyFor(helper, SenderFormField.ROOM_SURFACE)
            key?.let {
                // The stored decimal is passed through its string form into a BigDecimal for the
                // input.
                var area = AppSettingsStore.readDecimal(context, it).toString()
                surface.setValue(BigDecimal(area))
            }
            edits.add(surface)
        }

        if (resources.getBoolean(R.bool.quote_form_name_display)) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_name,
                R.id.fragment_store_form_title_name,
                R.string.name
            )
            val firstName = section.findViewById<EditText>(R.id.fragment_store_form_first_name)
            fieldViews.registerField(SenderFormField.FIRST_NAME, firstName)
            val firstNameKey = lastInputKeyFor(helper, SenderFormField.FIRST_NAME)
            firstNameKey?.let { firstName.setText(AppSettingsStore.readString(context, it)) }
            edits.add(firstName)

            val lastName = section.findViewById<EditText>(R.id.fragment_store_form_last_name)
            fieldViews.registerField(SenderFormField.LAST_NAME, lastName)
            val lastNameKey = lastInputKeyFor(helper, SenderFormField.LAST_NAME)
            lastNameKey?.let { lastName.setText(AppSettingsStore.readString(context, it)) }
            edits.add(lastName)
        }

        if (resources.getBoolean(R.bool.quote_form_email_display)) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_email,
                R.id.fragment_store_form_title_email,
                R.string.email
            )
            val email = section.findViewById<EditText>(R.id.fragment_store_form_email)
            fieldViews.registerField(SenderFormField.EMAIL, email)
            val key = lastInputKeyFor(helper, SenderFormField.EMAIL)
            key?.let { email.setText(AppSettingsStore.readString(context, it)) }
            edits.add(email)
        }

        if (resources.getBoolean(R.bool.quote_form_phone_number_display)) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_phone,
                R.id.fragment_store_form_title_phone,
                R.string.phone_number
            )
            val phone = section.findViewById<EditText>(R.id.fragment_store_form_phone)
            fieldViews.registerField(SenderFormField.PHONE, phone)
            val key = lastInputKeyFor(helper, SenderFormField.PHONE)
            key?.let { phone.setText(AppSettingsStore.readString(context, it)) }
            edits.add(phone)
        }

        if (resources.getBoolean(R.bool.quote_form_address_display)) {
            val section = fieldViews.addSection(
                inflater,
                R.layout.dialog_quote_form_address,
                R.id.fragment_store_form_title_address,
                R.string.address
            )
            val street = section.findViewById<EditText>(R.id.fragment_store_form_address_street)
            fieldViews.registerField(SenderFormField.STREET, street)
            val streetKey = lastInputKeyFor(helper, SenderFormField.STREET)
            streetKey?.let { street.setText(AppSettingsStore.readString(context, it)) }
            edits.add(street)

            val zipCode = section.findViewById<EditText>(R.id.fragment_store_form_address_zipcode)
            fieldViews.registerField(SenderFormField.ZIPCODE, zipCode)
            val zipcodeKey = lastInputKeyFor(helper, SenderFormField.ZIPCODE)
            zipcodeKey?.let { zipCode.setText(AppSettingsStore.readString(context, it)) }
            edits.add(zipCode)

            val city = section.findViewById<EditText>(R.id.fragment_store_form_address_city)
            fieldViews.registerField(SenderFormField.CITY, city)
            val cityKey = lastInputKeyFor(helper, SenderFormField.CITY)
            cityKey?.let { city.setText(AppSettingsStore.readString(context, it)) }
            edits.add(city)
        }

        if (resources.getBoolean(R.bool.cart_store_form_display_validation_text)) {
            // Inflating with a root attaches the row to the container and returns the container,
            // so the lookup below searches the whole container.
            val row = inflater.inflate(
                R.layout.dialog_quote_form_validation_text,
                fieldViews.container
            )
            val validationText =
                row.findViewById<TextView>(R.id.fragment_store_form_title_validation)
            validationText.setText(R.string.cart_phone_and_store_validation)
        }

        // Every input except the last sends focus to the next one with a Next key, and the last
        // shows Done. For inputs A, B, C this gives A to B, B to C, and C Done. The store spinner
        // is not part of this chain.
        for (i in edits.indices) {
            if (i >= edits.size - 1) {
                edits[i].imeOptions = EditorInfo.IME_ACTION_DONE
            } else {
                edits[i].nextFocusDownId = edits[i + 1].id
                edits[i].imeOptions = EditorInfo.IME_ACTION_NEXT
            }
        }

        // Stored only after every section is registered, so canDismiss sees the complete set of
        // inputs.
        viewBinder = fieldViews
        builder.setView(scrollView)
    }

    /**
     * Returns true only when a result listener and a binder exist and every registered field
     * passes. In that case the listener receives dialogData and the collected result.
     */
    override fun canDismiss(): Boolean {
        var result = false
        resultListener?.let {
            val resultData = SenderFormResult()
            viewBinder?.let {
                result = true
                val fields = it
                // Fields are visited in enum order, and only registered ones count. Validation
                // goes on after a failure, so every invalid field is marked in one pass.
                for (field in SenderFormField.values()) {
                    if (fields.editTexts.containsKey(field) || fields.spinners.containsKey(field)) {
                        // List fields must be registered as spinners, and other fields as text
                        // inputs that have an input layout, or the !! lookups below throw.
                        if (field.isPredefinedList) {
                            val spinnerView = fields.spinners[field]!!
                            val selected = spinnerView.selectedItemPosition
                            // The spinner position is checked as a number; only STORE is accepted
                            // here, so any other list field throws.
                            var isValueValidated = isFieldValueValid(
                                field,
                                BigDecimal.valueOf(
                                    selected.toLong()
                                )
                            )
                            // An invalid selection keeps an empty address in the result and marks
                            // the displayed item in red.
                            var str = ""
                            if (isValueValidated) {
                                // Each position maps to the address one slot earlier, so position
                                // 2 gives storeMailAddresses[1]. store_mail_address needs at least
                                // as many entries as store_names.
                                str = storeMailAddresses[selected - 1]
                            } else {
                                (spinnerView
                                    .selectedView as TextView).error = ""
                                (spinnerView
                                    .selectedView as TextView).setTextColor(Color.RED)
                                result = false
                            }

                            // The position is saved even when invalid, so a placeholder choice is
                            // restored as the placeholder next time.
                            lastInputKeyFor(helper, field)?.let { key ->
                                AppSettingsStore.writeInt(requireContext(), key, selected)
                            }

                            resultData.save(field, str)
                        } else {
                            val editText = fields.editTexts[field]!!
                            val inputLayout = fields.getInputLayout(field)!!
                            if (editText is DecimalEditText) {
                                // Only ROOM_SURFACE is accepted for decimal inputs, and it must be
                                // above zero: 0 fails, while 12.5 passes and is saved as 12.5f.
                                val decimal = editText.parseValue(true)
                                val isValueValidated = isFieldValueValid(field, decimal)
                                val requestMessage =
                                    if (isValueValidated) {
                                        null
                                    } else {
                                        getEmptyFieldWarning(field)
                                    }
                                val input: BigDecimal?
                                if (isValueValidated) {
                                    input = decimal
                                } else {
                                    // An invalid decimal is neither persisted nor added to the
                                    // result, so the previously saved value stays.
                                    result = false
                                    input = null
                                }

                                input?.let {
                                    lastInputKeyFor(helper, field)?.let { key ->
                                        AppSettingsStore.writeFloat(
                                            requireContext(),
                                            key,
                                            it.toFloat()
                                        )
                                    }
                                    resultData.save(field, it)
                                }

                                inputLayout.error = requestMessage
                            } else {
                                val text = editText.text ?: ""
                                // A blank optional field is always accepted
                                val isValueValidated =
                                    if (text.isBlank() && !helper.isMandatory(requireContext(), field)) {
                                        true
                                    } else {
                                        // Other field rules follow. PHONE needs exactly 10
                                        // characters that also match Patterns.PHONE, so 0612345678
                                        // passes but 06 12 34 56 78 fails. ZIPCODE checks only
                                        // length, so any five characters pass. The other listed
                                        // fields need non-blank text, and EMAIL must also match an
                                        // address. Unlisted fields throw.
                                        when (field) {
                                            SenderFormField.CITY,
                                            SenderFormField.FIRST_NAME,
                                            SenderFormField.LAST_NAME,
                                            SenderFormField.STREET -> !text.isBlank()
                                            SenderFormField.EMAIL ->
                                                !text.isBlank() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
                                            SenderFormField.PHONE ->
                                                !text.isBlank() && text.length == 10 &&
                                                    Patterns.PHONE.matcher(text).matches()
                                            SenderFormField.PROJECT_NAME,
                                            SenderFormField.STORE_NAME,
                                            SenderFormField.STORE_MANAGER_NAME -> !text.isBlank()
                                            SenderFormField.ZIPCODE -> text.length == 5
                                            else
                                            -> throw IllegalArgumentException("Unsupported field : ${field.name}")
                                        }
                                    }

                                // A failing field yields an empty string, which goes into the
                                // result and also overwrites the remembered input.
                                var requestMessage: String? = null
                                var input = ""
                                if (isValueValidated) {
                                    input = editText.text.toString()
                                } else {
                                    result = false
                                    requestMessage = getEmptyFieldWarning(field)
                                }

                                lastInputKeyFor(helper, field)?.let { key ->
                                    AppSettingsStore.writeString(
                                        requireContext(),
                                        key,
                                        input
                                    )
                                }
                                resultData.save(field, input)

                                inputLayout.error = requestMessage
                            }
                        }
                    }
                }
            }

            // The listener is called only on full success; after a failure the marked errors stay
            // on screen.
            if (result) {
                val listener = resultListener!!
                // dialogData must be set by this point, or the !! throws.
                listener.onSenderFormResult(dialogData!!, resultData)
            }
        }
        return result
    }

    /**
     * Gives the message shown under a failing text or decimal input. The three address fields
     * share one message, and fields without an entry, such as STORE, throw.
     */
    fun getEmptyFieldWarning(field: SenderFormField): String {
        return when (field) {
            SenderFormField.STREET,
            SenderFormField.ZIPCODE,
            SenderFormField.CITY -> localizedString(R.string.sentence_warning_empty_address)
            SenderFormField.FIRST_NAME -> localizedString(R.string.sentence_warning_empty_fname)
            SenderFormField.LAST_NAME -> localizedString(R.string.sentence_warning_empty_lname)
            SenderFormField.EMAIL -> localizedString(R.string.error_bad_email)
            SenderFormField.PHONE -> localizedString(R.string.sentence_warning_empty_phone)
            SenderFormField.PROJECT_NAME -> localizedString(R.string.sentence_warning_empty_project_name)
            SenderFormField.STORE_NAME,
            SenderFormField.STORE_MANAGER_NAME -> localizedString(R.string.sentence_warning_empty_name)
            SenderFormField.ROOM_SURFACE -> localizedString(R.string.sentence_warning_empty_room_surface)
            else -> throw IllegalArgumentException("Unsupported field : ${field.name}")
        }
    }

    /**
     * The text of a string resource, for the warnings of the form.
     */
    fun localizedString(@StringRes id: Int): String = com.bumptech.glide.c_2.o(requireContext(), id)

    companion object {
        /**
         * A quote form under [dialogKey], with [title] and the [positiveText] of its validation
         * button (see SenderFormHelper.createConfirmationDialog).
         */
        @JvmStatic
        fun newInstance(dialogKey: java.io.Serializable, title: String?, positiveText: String?): QuoteFormDialog =
            SenderFormHelper.createConfirmationDialog(dialogKey, title, positiveText)

        /**
         * The settings key under which helper keeps the last input of field, or null when it keeps
         * none.
         */
        @JvmStatic
        fun lastInputKeyFor(helper: SenderFormHelper, field: SenderFormField): String? = helper.lastInputKeyFor(field)

        // Checks numeric values. STORE needs a position above 0 after truncation to Int,
        // ROOM_SURFACE needs a value above 0, and null fails both. Any other field throws.
        @JvmStatic
        fun isFieldValueValid(field: SenderFormField, value: BigDecimal?): Boolean {
            return when (field) {
                SenderFormField.STORE -> value != null && value.toInt() > 0
                SenderFormField.ROOM_SURFACE -> value != null && value.toDouble() > 0
                else -> throw IllegalArgumentException(
                    "Unsupported field : ${field.name}"
                )
            }
        }

        // Holds the SenderFormHelper object itself, so every helper call in this class goes to
        // that one shared instance.
        @JvmField
        val helper = SenderFormHelper
    }
}
