package com.talrerel.osmose.android.util.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Text field for a decimal number. The user may type a comma or a point as the decimal separator;
 * the number of fraction and integer digits and the range of the value can be bounded with
 * [setPrecisionAndRange]. A listener hears the value once the user validates it (done key) or
 * leaves the field.
 */
open class DecimalEditText : TalrerelEditText {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        init()
    }

    /** Digits allowed after the separator; -1 for no limit. */
    private var fractionDigits: Int = -1

    /** Digits allowed before the separator; -1 for no limit. */
    private var integerDigits: Int = -1

    private var maximum: BigDecimal? = null
    private var minimum: BigDecimal? = null

    /** The value last given to [setValue]. */
    private var value: BigDecimal? = null

    /**
     * When true, an empty field reads as the value last given to [setValue]; when false it reads
     * as no value.
     */
    private var useDefaultValue: Boolean = true

    private var listener: ((Context, Double) -> Unit)? = null

    private fun init() {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
            InputType.TYPE_NUMBER_FLAG_SIGNED
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                notifyListener()
            }
            false
        }
        setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                notifyListener()
            }
        }
    }

    fun setUseDefaultValue(useDefaultValue: Boolean) {
        this.useDefaultValue = useDefaultValue
    }

    /**
     * Bounds the input to [fractionDigits] digits after the separator and [integerDigits] before
     * it, and the value to [minimum]..[maximum].
     */
    fun setPrecisionAndRange(fractionDigits: Int, integerDigits: Int, maximum: BigDecimal?, minimum: BigDecimal?) {
        this.fractionDigits = fractionDigits
        this.integerDigits = integerDigits
        this.maximum = maximum
        this.minimum = minimum
        filters = arrayOf<InputFilter>(DigitsFilter())
    }

    /**
     * Bounds the input as [setPrecisionAndRange] does (the settings' NumberRange hands its
     * fraction digits first).
     */
    fun setRange(fractionDigits: Int, integerDigits: Int, maximum: BigDecimal?, minimum: BigDecimal?) {
        setPrecisionAndRange(fractionDigits, integerDigits, maximum, minimum)
    }

    /**
     * Shows the field's number rounded to the allowed fraction digits and brought into the range
     * (nothing changes while the field reads as no number).
     */
    fun setFormat() {
        val adjusted = parseValue(true) ?: return
        setText(adjusted.toPlainString())
    }

    /**
     * Called with the value each time the user validates the field with a number in it.
     */
    fun setListener(listener: ((Context, Double) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Shows [value] (without trailing zeros) and keeps it as the value of an empty field.
     */
    fun setValue(value: BigDecimal?) {
        this.value = value
        setText(value?.stripTrailingZeros()?.toPlainString() ?: "")
    }

    /**
     * The number typed, or null when the field holds none (see [setUseDefaultValue]). With
     * [adjust], the number is rounded to the allowed fraction digits and brought into the range.
     */
    fun parseValue(adjust: Boolean): BigDecimal? {
        val typed = text?.toString()?.trim()?.replace(',', '.')
        var result: BigDecimal? = if (typed.isNullOrEmpty()) {
            if (useDefaultValue) value else null
        } else {
            typed.toBigDecimalOrNull()
        }
        if (result != null && adjust) {
            if (fractionDigits >= 0) {
                result = result.setScale(fractionDigits, RoundingMode.HALF_UP)
            }
            maximum?.let { if (result!! > it) result = it }
            minimum?.let { if (result!! < it) result = it }
        }
        return result
    }

    private fun notifyListener() {
        val current = listener ?: return
        val parsed = parseValue(true) ?: return
        current(context, parsed.toDouble())
    }

    /**
     * Refuses an edit that gives more integer or fraction digits than allowed, or a second
     * separator.
     */
    private inner class DigitsFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
            if (result.isEmpty() || result == "-") {
                return null
            }
            val separators = result.count { it == '.' || it == ',' }
            if (separators > 1) {
                return ""
            }
            val parts = result.removePrefix("-").split('.', ',')
            if (integerDigits >= 0 && parts[0].length > integerDigits) {
                return ""
            }
            if (fractionDigits >= 0 && parts.size > 1 && parts[1].length > fractionDigits) {
                return ""
            }
            if (parts.any { part -> part.any { !it.isDigit() } }) {
                return ""
            }
            return null
        }
    }
}
