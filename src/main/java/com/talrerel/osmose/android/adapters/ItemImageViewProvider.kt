package com.talrerel.osmose.android.adapters

import com.talrerel.osmose.android.util.views.TalrerelImageView

class ItemImageViewProvider(val holder: LazyViewHolder) : () -> TalrerelImageView {
    override fun invoke(): TalrerelImageView {
        // The holder's root view must itself be an TalrerelImageView, or the cast throws
        // ClassCastException.
        return holder.itemView as TalrerelImageView
    }
}
