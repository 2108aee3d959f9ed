package app.chooser

import app.dorraren.ChooserMode

/**
 * Maps each chooser mode's ordinal to the case the chooser's layout switches on to pick its
 * column count: accessories 1, accessory shades 2, structure shades 3, themes 4, both 5.
 */
internal object NavigationSwitchMap {
    @JvmField
    val `$EnumSwitchMapping$0`: IntArray = IntArray(ChooserMode.values().size).also {
        it[ChooserMode.ACCESSORIES.ordinal] = 1
        it[ChooserMode.ACCESSORY_SHADES.ordinal] = 2
        it[ChooserMode.STRUCTURE_SHADES.ordinal] = 3
        it[ChooserMode.THEMES.ordinal] = 4
        it[ChooserMode.BOTH.ordinal] = 5
    }
}
