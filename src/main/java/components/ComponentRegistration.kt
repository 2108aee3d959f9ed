package components

import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import java.io.InputStream

/**
 * Glide rewinder registration for streamed images. The SVG decoder and the bitmap decoders read
 * the same stream in turn, so the stream is buffered and rewound between them. [kind] is the
 * numbered variant the registration asks for; kind 1 (streams) is the only one callers use.
 */
class ComponentRegistration(private val kind: Int) : DataRewinder.Factory<InputStream> {

    private val arrayPool = LruArrayPool()

    init {
        require(kind == 1) { "Unsupported registration kind : $kind" }
    }

    override fun build(data: InputStream): DataRewinder<InputStream> = InputStreamRewinder(data, arrayPool)

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
}
