package com.talrerel.osmose.android.util.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import app.download.loadModel
import app.home.HomeController
import app.ui.getColorCompat
import app.ui.withDefaults
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.Photo
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation
import app.geometry.IntSize
import kotlin.math.ceil
import kotlin.math.max
import showcase.AdapterObserver
import showcase.Hotspot
import showcase.PhotoLoadListener
import showcase.PhotoPointAdapter
import showcase.PhotoPointListener
import showcase.PhotoTarget
import showcase.PoiState
import showcase.SelectableImage
import showcase.TapListener
import showcase.ViewState

/**
 * A very [ImageView] that will display objects of interest over the image.
 */
class InteractiveImageView(context: Context, attrs: AttributeSet) :
    TalrerelImageView(context, attrs), SelectableImage, PhotoPointListener {

  /**
   * The adapter displaying the objects of interest over the image.
   */
  private var adapter: PhotoPointAdapter? = null
  private var photo: Photo? = null

  /**
   * Indexed by PoiState ordinal (NORMAL, PRESSED, ACTIVATED), so the size must match that enum. A
   * null slot means that state draws no icon.
   */
  private val drawables = arrayOfNulls<Drawable>(3)

  /** The icon of each PoiState, by ordinal (see drawables). */
  val stateDrawables: Array<Drawable?>
    get() = drawables

  /**
   * Indexed like drawables. A null slot skips the filled circle for that state.
   */
  private val paints = arrayOfNulls<Paint>(3)

  /**
   * Observer registered on the current adapter.
   */
  private val observer = AdapterObserver(this)

  /**
   * A gesture detector used to handle selecting objects of interest.
   */
  private lateinit var gestureDetector: GestureDetectorCompat

  /**
   * Owners that are notified when a object of interest is selected.
   */
  private val listeners = HashSet<HomeController>()

  /** Notifies owner of the points selected on this image. */
  fun addListener(owner: HomeController) {
    listeners.add(owner)
  }

  /** The controller's photo point is shown as this image's selection. */
  override fun showInformation(information: PhotoPointOfInformation?) = setSelectedInformation(information)

  /**
   * A map containing the hotspot area for each displayed object of interest.
   */
  private val hotspots = mutableMapOf<Int, Hotspot>()

  /**
   * The size of the image.
   */
  private val imageSize = IntSize(0, 0)

  /**
   * The extra offset used to display the image.
   */
  private val offset = IntSize(0, 0)

  /**
   * The scale factor used to display the image.
   */
  private var scale = 1f

  /**
   * Current state of the view.
   */
  private var state: ViewState? = null

  init {
    shouldCrop = true
    scaleType = ImageView.ScaleType.CENTER_CROP
    gestureDetector = GestureDetectorCompat(context, TapListener(this))

    val normalPaint = Paint().apply {
      color = context.getColorCompat(R.color.icons_trend_poi)
      isAntiAlias = true
    }
    paints[PoiState.NORMAL.ordinal] = normalPaint
    val pressedPaint = Paint().apply {
      color = context.getColorCompat(R.color.icons_trend_poi_pressed)
      isAntiAlias = true
    }
    paints[PoiState.PRESSED.ordinal] = pressedPaint
    val activatedPaint = Paint().apply {
      color = context.getColorCompat(R.color.icons_trend_poi_activated)
      isAntiAlias = true
    }
    paints[PoiState.ACTIVATED.ordinal] = activatedPaint
    setBackgroundColor(context.getColorCompat(R.color.background))

    // Start in the right state.
    state = when {
      width != 0 && height != 0 -> {
        ViewState.SIZED.also { if (photo != null) loadPhoto() }
      }
      photo != null -> ViewState.PENDING
      else -> ViewState.INIT
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val adapter = adapter ?: return
    // Points are drawn only in LOADING state. Every other state shows the bare image.
    if (state == ViewState.LOADING) {
      hotspots.forEach { (id, area) ->
        val state = when (id) {
          // A point that is both pressed and selected is drawn as pressed, because pressed is
          // checked first.
          adapter.pressedId -> PoiState.PRESSED
          adapter.selectedId -> PoiState.ACTIVATED
          else -> PoiState.NORMAL
        }
        paints[state.ordinal]?.let { canvas.drawPath(area.path, it) }
        drawables[state.ordinal]?.let {
          it.bounds = area.bounds
          it.draw(canvas)
        }
      }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // INIT means no photo has been set. Any other state reloads, because the scale and offset
    // depend on the view size.
    if (state != ViewState.INIT) {
      loadPhoto()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // The detector sees every event before the press handling below, so taps still reach
    // TapListener even though DOWN and UP are consumed here.
    gestureDetector.onTouchEvent(event)
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        val x = event.x.toInt()
        val y = event.y.toInt()
        adapter?.let { adapter ->
          hotspots.entries.find { (_, area) ->
            area.region.contains(x, y)
          }?.let {
            adapter.pressedId = it.key
            invalidate()
          }
        }
        // Returning true on DOWN is what keeps the later events of the gesture coming to this
        // view.
        return true
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        adapter?.let {
          // -1 means no point is pressed.
          it.pressedId = -1
          invalidate()
        }
        return true
      }
    }
    return super.onTouchEvent(event)
  }

  /**
   * Replaces the view's adapter.
   * Uses an observer to read events and refresh the view.
   * Forces a refresh at the end.
   * @param adapter new adapter.
   */
  fun setAdapter(adapter: PhotoPointAdapter) {
    this.adapter?.unregisterObserver(observer)
    this.adapter = adapter
    adapter.registerObserver(observer)
    adapter.notifyChanged()
  }

  /**
   * Sets the photo to display. Loading waits until the view has been sized.
   * @param photo new photo.
   */
  fun setPhoto(photo: Photo) {
    this.photo = photo
    hotspots.clear()
    when (state) {
      // Before the view is sized, the photo is only remembered. onSizeChanged then starts the
      // load.
      ViewState.INIT, ViewState.PENDING -> state = ViewState.PENDING
      else -> {
        state = ViewState.LOADING
        loadPhoto()
      }
    }
  }

  /**
   * Loads the image bitmap.
   */
  private fun loadPhoto() {
    setBackgroundColor(context.getColorCompat(R.color.background))
    hotspots.clear() // clear because we rebuild them because new image.
    val sizeRequest = Glide.with(context).load(photo!!.asDocument().loadModel())
        .apply(dontTransformOptions)
    sizeRequest.into(PhotoLoadListener(this))
    Glide.with(context).load(photo!!.asDocument().loadModel()).apply(photoOptions).withDefaults()
        .listener(PhotoTarget(this))
        .into(this)
  }

  /**
   * Build the hotspot when the adapter changes.
   */
  private fun rebuildAreas() {
    hotspots.clear()
    adapter?.points?.forEach { (id, poi) ->
      val hotspot = Hotspot()
      val point = poi.location

      // Projection of the POI from photo space to screen space.
      val x = ((point.width - offset.width) * scale).toInt()
      val y = ((point.height - offset.height) * scale).toInt()
      val drawable = drawables[PoiState.NORMAL.ordinal] ?: drawables[PoiState.PRESSED.ordinal] ?:
          drawables[PoiState.ACTIVATED.ordinal]
      // With no drawable in any slot, a 5 px icon size is used.
      val width = drawable?.intrinsicWidth ?: 5
      val height = drawable?.intrinsicHeight ?: 5

      // Clickable area.
      hotspot.path.addCircle(x.toFloat(), y.toFloat(), max(height, width) / 1.5f, Path.Direction.CW)
      hotspot.path.close()

      // Image bounds.
      val halfWidth = width / 2
      val halfHeight = height / 2
      hotspot.bounds.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)

      // Clickable area bounds
      val regionBounds = RectF().also {
        hotspot.path.computeBounds(it, false)
      }
      // The region is the circle's bounding box, so taps in its corners also hit. Radius 32 at
      // (200, 150) covers x 168–232.
      hotspot.region.set(
          regionBounds.left.toInt(),
          regionBounds.top.toInt(),
          regionBounds.right.toInt(),
          regionBounds.bottom.toInt()
      )

      hotspots[id] = hotspot
    }

    invalidate()
  }

  /**
   * Select the [PhotoPointOfInformation] that is tapped by [x] and [y].
   * @param x tap along the x axis.
   * @param y tap along the y axis.
   */
  private fun handleTap(x: Float, y: Float): Boolean {
    val adapter = adapter ?: return false
    val tappedPoi = hotspots.entries
        // Find the tapped POI
        .firstOrNull { (_, poi) -> poi.region.contains(x.toInt(), y.toInt()) }
    // didn't tap a POI, clear the selection
    if (tappedPoi == null) {
      adapter.selectedId = -1
      listeners.forEach { it.notifyPhotoPoint(this, null) }
      return true
    }

    val (id) = tappedPoi
    // Tapping the already selected point clears the selection.
    if (adapter.selectedId == id) {
      adapter.selectedId = -1
      listeners.forEach { it.notifyPhotoPoint(this, null) }
    } else {
      // Points may have changed since the hotspots were built. A missing id selects nothing, and
      // listeners then get whatever points[id] returns.
      adapter.selectedId = id.takeIf { adapter.points.containsKey(id) } ?: -1
      listeners.forEach { it.notifyPhotoPoint(this, adapter.points[id]) }
    }

    invalidate()

    return true
  }

  /**
   * Sets or remove the current selected [PhotoPointOfInformation].
   * @param information either the selected POI, or null if no selection.
   */
  override fun setSelectedInformation(information: PhotoPointOfInformation?) {
    adapter?.let {
      if (information != null) {
        // An id the adapter does not hold selects nothing.
        val selectedId = information.id.takeIf { id -> it.points.containsKey(id) } ?: -1
        it.selectedId = selectedId
      } else {
        it.selectedId = -1
      }
    }

    invalidate()
  }

  companion object {

    private val photoOptions = RequestOptions()
        .sizeMultiplier(0.75f).dontAnimate()

    private val dontTransformOptions = RequestOptions().dontTransform()

    /**
     * Recalculate the new scale of the image.
     */
    fun updateScale(view: InteractiveImageView) {
      val ratio = PointF(1f, 1f)
      with(view) {
        // imageSize must be non-zero, otherwise these ratios are infinite or NaN.
        ratio.x = width.toFloat() / imageSize.width
        ratio.y = height.toFloat() / imageSize.height
        // Taking the larger ratio makes the image fill the view, matching CENTER_CROP.
        scale = max(ratio.x, ratio.y)
        offset.width = 0
        offset.height = 0

        // Gets the long side. Then calculate for each axis the empty slice.
        if (ratio.x > ratio.y) {
          // Example: view 1000×500, image 500×500. The ratios are 2 and 1, so scaledHeight is
          // ceil(0.5 × 500) = 250 and the offset is 125 image pixels cropped from top and bottom.
          val scaledHeight = ceil((ratio.y / ratio.x) * imageSize.height).toInt()
          offset.height = (imageSize.height - scaledHeight) / 2
        } else {
          val scaledWidth = ceil((ratio.x / ratio.y) * imageSize.width).toInt()
          offset.width = (imageSize.width - scaledWidth) / 2
        }
      }
    }

    fun getImageSize(view: InteractiveImageView): IntSize {
      return view.imageSize
    }

    /**
     * Force the view's state.
     * @param view view to update.
     * @param state new state.
     */
    fun setState(view: InteractiveImageView, state: ViewState?) {
      // There is no transition check, so any state can be forced.
      view.state = state
    }

    /**
     * Recalculate the position of the POI hotspots.
     * @param view view to refresh.
     */
    fun refreshAreas(view: InteractiveImageView) {
      view.rebuildAreas()
    }

    /**
     * Handle a tap on the view.
     * @param view view getting tapped.
     * @param x position along the x axis.
     * @param y position along the y axis.
     *
     * @return true when the tap has been handled.
     */
    fun handleTap(view: InteractiveImageView, x: Float, y: Float): Boolean {
      return view.handleTap(x, y)
    }
  }
}
