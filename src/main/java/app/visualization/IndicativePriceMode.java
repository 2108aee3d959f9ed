/*
 * Names two indicative price modes: simple and with variants.
 */
package app.visualization;

public enum IndicativePriceMode {
    INDICATIVE_PRICE_SIMPLE,
    INDICATIVE_PRICE_VARIANTS
}
