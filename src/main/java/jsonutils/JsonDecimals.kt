package jsonutils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Puts an amount under [key], rounded to 2 decimals (half-even) as the other prices of the
 * document are; a null amount is written as JSON null. Returns the element previously under [key].
 */
fun JsonObjectBuilder.putDecimal(key: String, value: BigDecimal?): JsonElement? =
    put(key, value?.setScale(2, RoundingMode.HALF_EVEN)?.toDouble())
