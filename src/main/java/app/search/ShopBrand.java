/*
 * A closed set of shop brand constants; CLASSIC is declared first, so its ordinal is 0.
 */
package app.search;

public enum ShopBrand {
    CLASSIC,
    BOBOCHIC,
    CUIR_CENTER,
    GAUTIER,
    HIGHPOINT,
    LES_JARDINS,
    LUIS_SILVA,
    MAISONS_DU_MONDE,
    MECAZZA,
    POLDEM_NOEME,
    ROCHE_BOBOIS,
    STORY,
    STRESSLESS
}
