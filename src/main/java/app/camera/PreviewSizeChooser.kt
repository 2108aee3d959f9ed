package app.camera

import android.util.Log
import android.util.Size
import java.util.ArrayList
import java.util.Collections

class PreviewSizeChooser {
    companion object {
        fun chooseOptimalSize(
                choices: Array<Size>,
                textureViewWidth: Int,
                textureViewHeight: Int,
                maxWidth: Int,
                maxHeight: Int,
                aspectRatio: Size): Size {
            // Collect the supported sizes that are at least as big as the TextureView
            val bigEnough = ArrayList<Size>()
            // Collect the supported sizes that are smaller than the TextureView
            val notBigEnough = ArrayList<Size>()
            // A zero aspect width makes the ratio test below divide by zero.
            val w = aspectRatio.width
            val h = aspectRatio.height
            for (option: Size in choices) {
                // Integer division demands an exact ratio match, e.g. 4:3 accepts 1440x1080
                // because 1440*3/4 = 1080.
                if (option.width <= maxWidth && option.height <= maxHeight && option.height == option.width * h / w) {
                    if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }

            // Pick the smallest of those, assuming we found any
            if (!bigEnough.isEmpty()) {
                // The smallest size that still covers the view wins; failing that, the largest one
                // that falls short.
                return Collections.min(bigEnough, OpeningMode())
            } else if (!notBigEnough.isEmpty()) {
                return Collections.max(notBigEnough, OpeningMode())
            } else {
                Log.e("Camera2BasicFragment", "Couldn't find any suitable preview size")
                // With no match the first choice is used, so an empty array throws here.
                return choices[0]
            }
        }
    }
}
