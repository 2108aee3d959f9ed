/*
 * Prepares one dimension entry field (depth, height or width) of the parametric form from a
 * ParametricConfiguration. The constructor picks the minimum and maximum for the dimension, taking
 * the optissime bounds when the flag is set. From these it derives the default, a length filter on
 * the input, the visible label and the range error message. All values are fixed once built.
 */
package app.catalog.ui;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import app.catalog.Dimension2;
import checks.NullChecks;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.DecimalEditText;
import com.talrerel.osmose.core.model.objects.server.ParametricConfiguration;

import java.math.BigDecimal;

public final class DimensionInputHolder
{
    /**
     * Shared DimensionDefaults instance; its static methods also supply the default value and the
     * dimension label.
     */
    public static final DimensionDefaults companion = DimensionDefaults.INSTANCE;
    public final View root;
    public final TextInputLayout inputLayout;
    public final DecimalEditText input;
    /**
     * Lower bound from the configuration; only its integer part appears in the label and the error
     * text.
     */
    public final BigDecimal minimum;
    /**
     * Upper bound; the digit count of its integer part also caps how many characters the input
     * accepts.
     */
    public final BigDecimal maximum;
    public final BigDecimal defaultValue;
    public final String label;
    public final String errorMessage;

    /**
     * b selects the optissime bounds. Any Dimension2 value other than DEPTH, HEIGHT or WIDTH
     * throws IllegalArgumentException.
     */
    public DimensionInputHolder(final View root, final TextInputLayout textInputLayout, final DecimalEditText input, final Dimension2 dimension2, final ParametricConfiguration parametricConfiguration, final boolean b) {
        NullChecks.checkParameterNotNull(dimension2, "key");
        this.root = root;
        this.inputLayout = textInputLayout;
        this.input = input;
        int errorResId;
        switch (dimension2) {
            case DEPTH: {
                if (b) {
                    final BigDecimal optissimeDepthMin = parametricConfiguration.optissimeDepthMin;
                    NullChecks.checkExpressionNotNull(optissimeDepthMin, "parametricConfiguration.optissimeDepthMin");
                    this.minimum = optissimeDepthMin;
                    final BigDecimal optissimeDepthMax = parametricConfiguration.optissimeDepthMax;
                    NullChecks.checkExpressionNotNull(optissimeDepthMax, "parametricConfiguration.optissimeDepthMax");
                    this.maximum = optissimeDepthMax;
                }
                else {
                    final BigDecimal depthMin = parametricConfiguration.depthMin;
                    NullChecks.checkExpressionNotNull(depthMin, "parametricConfiguration.depthMin");
                    this.minimum = depthMin;
                    final BigDecimal depthMax = parametricConfiguration.depthMax;
                    NullChecks.checkExpressionNotNull(depthMax, "parametricConfiguration.depthMax");
                    this.maximum = depthMax;
                }
                errorResId = R.string.sentence_invalid_depth;
                break;
            }
            case HEIGHT: {
                if (b) {
                    final BigDecimal optissimeHeightMin = parametricConfiguration.optissimeHeightMin;
                    NullChecks.checkExpressionNotNull(optissimeHeightMin, "parametricConfiguration.optissimeHeightMin");
                    this.minimum = optissimeHeightMin;
                    final BigDecimal optissimeHeightMax = parametricConfiguration.optissimeHeightMax;
                    NullChecks.checkExpressionNotNull(optissimeHeightMax, "parametricConfiguration.optissimeHeightMax");
                    this.maximum = optissimeHeightMax;
                }
                else {
                    final BigDecimal heightMin = parametricConfiguration.heightMin;
                    NullChecks.checkExpressionNotNull(heightMin, "parametricConfiguration.heightMin");
                    this.minimum = heightMin;
                    final BigDecimal heightMax = parametricConfiguration.heightMax;
                    NullChecks.checkExpressionNotNull(heightMax, "parametricConfiguration.heightMax");
                    this.maximum = heightMax;
                }
                errorResId = R.string.sentence_invalid_height;
                break;
            }
            case WIDTH: {
                if (b) {
                    final BigDecimal optissimeWidthMin = parametricConfiguration.optissimeWidthMin;
                    NullChecks.checkExpressionNotNull(optissimeWidthMin, "parametricConfiguration.optissimeWidthMin");
                    this.minimum = optissimeWidthMin;
                    final BigDecimal optissimeWidthMax = parametricConfiguration.optissimeWidthMax;
                    NullChecks.checkExpressionNotNull(optissimeWidthMax, "parametricConfiguration.optissimeWidthMax");
                    this.maximum = optissimeWidthMax;
                }
                else {
                    final BigDecimal widthMin = parametricConfiguration.widthMin;
                    NullChecks.checkExpressionNotNull(widthMin, "parametricConfiguration.widthMin");
                    this.minimum = widthMin;
                    final BigDecimal widthMax = parametricConfiguration.widthMax;
                    NullChecks.checkExpressionNotNull(widthMax, "parametricConfiguration.widthMax");
                    this.maximum = widthMax;
                }
                errorResId = R.string.sentence_invalid_width;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported big decimal key : " + dimension2);
            }
        }
        // The default uses the same dimension, configuration and flag as the bounds above.
        this.defaultValue = DimensionDefaults.getDefaultDimension(dimension2, parametricConfiguration, b);
        // Both bounds are truncated by intValue, so fractional bounds lose their decimals in the
        // label, filter and message; for example, 250.9 shows as 250.
        final int intValue = this.minimum.intValue();
        final int intValue2 = this.maximum.intValue();
        // The input is limited to the digit count of the integer maximum, so a maximum of 2400
        // allows at most 4 characters. LengthFilter counts every character, so a decimal separator
        // also takes one of these places.
        final int length = String.valueOf(intValue2).length();
        this.input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        final Context context = this.inputLayout.getContext();
        // The label is the dimension name followed by the integer range and the R.string.mm text
        // in parentheses. For example, bounds 300 and 2400 give the name, then (300 - 2400 and the
        // unit text).
        final StringBuilder builder = new StringBuilder(50);
        NullChecks.checkParameterNotNull(context, "context");
        // The minimum goes through new BigDecimal of its int value and the maximum is appended as
        // a plain int, so both print as plain integers.
        final String s = builder.append(DimensionDefaults.getDimensionLabel(context, dimension2)).append(" (").append(new BigDecimal(intValue)).append(" - ").append(intValue2).append(" ").append(com.bumptech.glide.c_2.o(context, R.string.mm)).append(")").toString();
        NullChecks.checkExpressionNotNull(s, "StringBuilder(50)\n      \u2026              .toString()");
        this.label = com.bumptech.glide.e.H(s);
        // Formats the dimension-specific resource chosen in the switch with the same integer
        // minimum and maximum shown in the label.
        this.errorMessage = com.bumptech.glide.c_2.o(context, errorResId, intValue, intValue2);
    }
}
