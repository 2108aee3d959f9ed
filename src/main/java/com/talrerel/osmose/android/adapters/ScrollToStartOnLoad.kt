/*
 * When run, refreshes the owner's pager arrows without animation, but only if the pager has an
 * adapter with at least one item.
 */
package com.talrerel.osmose.android.adapters

import ui.AnimationMode as AnimationType2

class ScrollToStartOnLoad(val owner: PagerArrowsController) : () -> Unit {
    override fun invoke() {
        val count: Int = if (owner.pager.adapter?.itemCount ?: 0 > 0) {
            1
        } else {
            0
        }
        if (count > 0) {
            owner.updateArrows(AnimationType2.INSTANT)
        }
    }
}
