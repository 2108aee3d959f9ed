/*
 * Returns d_2.Z applied to the owner and its size source.
 */
package app.state

import com.bumptech.glide.d_2

class ChoiceSizeProvider(val owner: ChoiceGroup) : Function0<Any?> {
    override fun invoke(): Any? = d_2.Z(owner, ChoiceGroup.sizeSource(owner))
}
