/*
 * Formats index i as "names[i]: elements[i].name()"; i must be a Number valid for both lists.
 */
package app.state

class ChoiceLabelFormatter(val owner: ChoiceGroup) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        return owner.names[index] + ": " + owner.elements[index].name()
    }
}
