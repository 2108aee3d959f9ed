/*
 * Shows the terms text with two switches bound to the analytics and crash-reporting settings.
 * applyContent fills the switches, either both on when ForceEnable is set or from
 * AppSettingsStore, and keeps the views in termsViews. canDismiss writes both switches back, then
 * calls the tracker and crash-reporting initialisers with the same context.
 */
package app.dialogs

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.prefs.AppSettingsStore
import app.startup.CrashReporter
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.seguin.R

/**
 * Shows the terms of use and lets the user switch analytics and crash reporting on or off.
 */
class TermsOfUseDialogFragment : BaseDialog() {
    companion object {
    }

    private  var termsViews: TermsViewHolder? = null

    override fun onDestroyView() {
        // Cleared before the view goes, so a later canDismiss saves nothing.
        termsViews = null
        super.onDestroyView()
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_terms_of_use, null, false)
        termsViews = TermsViewHolder(view)

        val analyticsEnabled: Boolean
        val crashReportingEnabled: Boolean
        // ForceEnable turns both switches on whatever is stored; nothing is saved until
        // canDismiss.
        if (requireArguments().getBoolean("ForceEnable", false)) {
            analyticsEnabled = true
            crashReportingEnabled = true
        } else {
            analyticsEnabled = AppSettingsStore.isEnabled(requireContext(), "ANALYTICS_STATE")
            crashReportingEnabled = AppSettingsStore.isEnabled(requireContext(), "CRASH_REPORTING_STATE")
        }

        termsViews?.let {
            it.bodyView.value.isChecked = analyticsEnabled
            it.footerView.value.isChecked = crashReportingEnabled
            it.headerView.value.text = com.bumptech.glide.c_2.r(it, R.string.cgu_text)
        }

        builder.setView(view)
    }

    override fun canDismiss(): Boolean {
        // bodyView holds the analytics choice and footerView the crash-reporting one; both are
        // saved before the two reinit calls run.
        termsViews?.let { likeForm ->
            val analyticsEnabled = likeForm.bodyView.value.isChecked
            val context = likeForm.context
            AppSettingsStore.setEnabled(context, "ANALYTICS_STATE", analyticsEnabled)
            AppSettingsStore.setEnabled(context, "CRASH_REPORTING_STATE", likeForm.footerView.value.isChecked)
            TalrerelApplication.reinitTracker(context)
            CrashReporter.initCrashReporting(context)
        }

        // The dialog always closes, whether or not anything was saved.
        return true
    }
}
