package transcoders

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Glide transcoder that renders a decoded SVG document into a [PictureDrawable] at the document
 * size. [kind] is the numbered variant the registration asks for; kind 1 is the only one callers
 * use.
 */
class SvgDrawableTranscoder(private val kind: Int) : ResourceTranscoder<SVG, PictureDrawable> {

    init {
        require(kind == 1) { "Unsupported transcoder kind : $kind" }
    }

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        val picture = toTranscode.get().renderToPicture()
        return SimpleResource(PictureDrawable(picture))
    }
}
