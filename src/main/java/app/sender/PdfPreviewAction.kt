/*
 * Shows a received PDF in a preview dialog. The file is stored on the step's state before anything
 * is shown. The dialog title comes from the state's senderVersion, or from the project type when
 * that is null. The fragment is bound to the step's connector before it is shown under the
 * PDF_PREVIEW tag.
 */
package app.sender

import com.talrerel.osmose.android.seguin.R
import java.io.File
import app.bootstrap.ServiceLocator
import app.dialogs.PdfDialogFragment
import app.ui.ActivityExtras

class PdfPreviewAction(
    private val controller: SenderControllerImpl,
    private val step: SendMode
) : (File) -> Unit {
  override fun invoke(pdfFile: File) {
    with(controller) {
      val state = getState(step)
      state.pdfFile = pdfFile
      val mockTitle =
          com.bumptech.glide.e.d0(
              activity!!,
              state.senderVersion ?: ServiceLocator.projectType(),
              ActivityExtras.BUTTON)

      val pdfDialogFragment =
          PdfDialogFragment.create(
              step,
              com.bumptech.glide.c_2.q(this, R.string.project),
              mockTitle,
              com.bumptech.glide.c_2.q(this, R.string.print),
              com.bumptech.glide.c_2.q(this, R.string.cancel),
              pdfFile)

      bindConnector(pdfDialogFragment, step)
      pdfDialogFragment.show(activity!!.supportFragmentManager, SenderDialog.PDF_PREVIEW.tag(this))
    }
  }
}
