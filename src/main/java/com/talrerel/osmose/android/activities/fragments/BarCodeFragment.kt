/*
 * A barcode-scanning screen. onAttach gets the barcodes controller from the host activity and sets
 * it up once in normal opening mode. The lifecycle callbacks queue create, pause, resume and
 * destroy actions that run against the DetailHolder view content once it exists.
 * createCameraSource makes the controller the processor's listener, then builds a detector and a
 * back-facing camera source around that processor, so onAttach must have run first for the
 * listener to be set. onDestroy unhooks the listener and onDetach drops the controller.
 */
package com.talrerel.osmose.android.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import app.search.SearchDelegate as BarcodesController
import app.search.Screen
import app.home.VisibilityScreen as BarcodesControllerImpl
import app.home.BaseController
import app.ui.screens.BarcodeCreateViewAction
import app.ui.screens.BarcodeDestroyAction
import app.ui.screens.BarcodePauseAction
import app.ui.screens.BarcodeResumeAction
import app.ui.screens.DetailHolder
import app.ui.screens.OpeningMode
import app.barcode.BarcodeProcessorFactory
import android.view.View

class BarCodeFragment : BaseFragment<DetailHolder>() {

    /**
     * Stays null until createCameraSource builds it; it is public so code outside this class can
     * reach it.
     */
    var cameraSource: CameraSource? = null
    private val barcodeProcessor = BarcodeProcessorFactory()
    private var barcodesController: BarcodesController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The `controller!!` throws when the host does not implement BaseActivityInterface,
        // because BaseFragment.onAttach leaves `controller` null after a failed cast.
        barcodesController =
            (controller!! as BaseActivity).getController(Screen.BARCODES) as BarcodesController
        // The controller comes from the activity and can outlive this fragment, so the flag keeps
        // a re-attach from resetting its opening mode.
        if (!(barcodesController as BaseController).initialized) {
            with(barcodesController!! as BarcodesControllerImpl) {
                setOpeningMode(OpeningMode.NORMAL)
                initialized = true
            }
        }
    }

    override fun createViewContent(root: View) = DetailHolder(root)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflateView(inflater, container, savedInstanceState, R.layout.fragment_barcode).also {
        // inflateView has already bound the root view, so this queued action can get its view
        // content.
        runOnViewReady(BarcodeCreateViewAction(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unhooks the controller from the processor so detections no longer reach it after
        // destroy.
        barcodeProcessor.listener = null
        runOnViewReady(BarcodeDestroyAction)
    }

    override fun onDetach() {
        super.onDetach()
        barcodesController = null
    }

    override fun onPause() {
        super.onPause()
        runOnViewReady(BarcodePauseAction)
    }

    override fun onResume() {
        super.onResume()
        runOnViewReady(BarcodeResumeAction(this))
    }

    fun createCameraSource() {
        val context = requireContext().applicationContext

        // This is null if called outside the onAttach to onDetach window, and then detections go
        // to no listener.
        barcodeProcessor.listener = barcodesController

        val detector = BarcodeDetector.Builder(context).build()
        detector.setProcessor(
            MultiProcessor.Builder(barcodeProcessor).build()
        )

        // A detector that is not operational only triggers a toast; the camera source below is
        // still built around it.
        if (!detector.isOperational) {
            Toast.makeText(
                activity, com.bumptech.glide.c_2.p(this, R.string.error_generic), Toast.LENGTH_SHORT,
            ).show()
        }

        cameraSource = CameraSource
            .Builder(context, detector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setAutoFocusEnabled(true)
            .build()
    }

    companion object
}
