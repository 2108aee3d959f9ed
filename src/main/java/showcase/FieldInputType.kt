package showcase

import android.text.InputType

/**
 * What a form's text input takes, as its keyboard type.
 */
enum class FieldInputType(@JvmField val inputType: Int) {
    /** Any text. */
    TEXT(InputType.TYPE_CLASS_TEXT),

    /** A decimal number. */
    NUMBER(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL),
}
