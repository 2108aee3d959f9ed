package com.talrerel.osmose.android.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.b_2
import com.talrerel.osmose.android.seguin.R
import app.ui.screens.ScreenHolder
import screens.ScreenshotatorViewInitializer

class ScreenshotatorFragment : BaseFragment<ScreenHolder>() {
    /**
     * Registration happens at field initialization, because activity-result launchers must be
     * registered before the fragment is created. GetContent yields the picked content Uri, or null
     * on cancel.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(),
            b_2(14, this) as androidx.activity.result.ActivityResultCallback<android.net.Uri?>)

    /**
     * The state that the screenshotator's views show (ScreenshotOutputState once an output was
     * made or cleared); applied to the views when set.
     */
    var outputState: ((ScreenHolder) -> Unit)? = null
        set(value) {
            field = value
            value?.let { runOnViewReady(it) }
        }

    /**
     * Runs action with the views once they exist (at once when they do).
     */
    fun runAfterAttach(action: (ScreenHolder) -> Unit) = runOnViewReady(action)

    override fun createViewContent(root: View) = ScreenHolder(root)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_visualization_screenshotator, container, false)
        bindView(root, savedInstanceState)
        runOnViewReady(ScreenshotatorViewInitializer(this))
        return root
    }
}
