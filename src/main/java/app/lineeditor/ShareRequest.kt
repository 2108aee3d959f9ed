package app.lineeditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.bootstrap.ServiceLocator
import app.debug.report.StateLogHelper
import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * A sharing of the line editor's result, chosen by [kind]: [SHARE_LINES] (1) draws the [lines]
 * (x, y of each end, two ends a segment, in the photo's pixels) over the photo at [photoPath],
 * writes the drawing as a PNG file of the screenshots folder and offers it to the apps that
 * share files. [callback] is given the file once offered, [listener] any error; either may be
 * null.
 */
class ShareRequest(val kind: Int) {
    var photoPath: String? = null
    var lines: FloatArray? = null
    var callback: ((File) -> Unit)? = null
    var listener: OnFailureListener? = null

    /** Draws and writes the file in the background, then offers it on the main thread. */
    fun execute() {
        Single.fromCallable { draw() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                ServiceLocator.getAppImplementation().shareFile(file, true)
                callback?.invoke(file)
            }, { error ->
                listener?.onFailure(error as? Exception ?: RuntimeException(error))
                    ?: ServiceLocator.getAppImplementation().report(StateLogHelper.wrapError(error).state)
            })
    }

    private fun draw(): File {
        check(kind == SHARE_LINES) { "Unknown share kind $kind" }
        val path = requireNotNull(photoPath) { "No photo to share" }
        val photo = BitmapFactory.decodeFile(path) ?: throw IllegalStateException("Unreadable photo $path")
        val drawing = photo.copy(Bitmap.Config.ARGB_8888, true)
        photo.recycle()
        lines?.let { segments ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.RED
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeWidth = maxOf(2f, maxOf(drawing.width, drawing.height) / 300f)
            }
            // drawLines takes the segments as x0, y0, x1, y1 quadruples; a trailing half is ignored.
            Canvas(drawing).drawLines(segments, 0, segments.size - segments.size % 4, paint)
        }
        val folder = app.command.Command.screenshotDir()
        folder.mkdirs()
        val file = File(folder, File(path).nameWithoutExtension + "_lines.png")
        FileOutputStream(file).use { drawing.compress(Bitmap.CompressFormat.PNG, 100, it) }
        drawing.recycle()
        return file
    }

    companion object {
        const val SHARE_LINES = 1
    }
}
