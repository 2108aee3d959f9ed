/*
 * Presents measurement dimensions for a room object's root. It keeps one box of bounds and turns
 * it into a line mesh and an optional floor shadow through the layout of the current display mode,
 * and places a handle near the box's projected corner. Subclasses fill the box in rebuild, usually
 * through updateTransform, which resets the box and folds node bounds into it. The transform
 * listener and the mode toggle only set dirty, so the next update call does the rebuild, and
 * rebuildDisplay runs whenever the layout reports a change. computeBounds and computeCombinedBox
 * measure per-node boxes, snap their axes and positions against ancestor boxes, and unite them
 * into one size.
 */
package app.visualization2;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Pickable;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.toolbox.editiontools.component_manager.ComponentHolder;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import app.assets.NamedMesh;
import app.assets.TextureDescriptor;
import app.bounds.BoundsAccumulator;
import app.cache.TextureCache;
import app.catalog2.DispatchAdapter;
import app.collections.FlagSet;
import app.collection.Pair;
import app.color.ColorValue;
import app.color.Palette;
import app.compare.ComponentTypes;
import app.compare.EditionSettings;
import app.component.RenderComponent;
import app.component.ViewElement;
import app.config.Assets;
import app.events.Listener;
import app.math.Point3D;
import app.graphics.IconTexture;
import app.handle.Handle;
import app.layout.DimensionLayout;
import app.lines.LineMeshComponent;
import app.compare.DimensionComponent;
import app.dimension.ComponentData;
import app.measure.MeasureKeys;
import measure.BoxDimensionView;
import app.mesh.MeshComponent;
import app.mesh.MeshComponentIds;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import app.scene.tree.NodeTree;
import app.render.RenderCamera;
import app.resources.CacheProvider;
import app.room.Furniture2;
import app.room.RoomAction;
import app.room.RoomFunction;
import app.room.RoomObj;
import app.screen.Screen;
import app.sequence.FilteredIterable;
import app.sequence.Finder;
import app.sequence.MappedIterable;
import app.functions.Predicate;
import sequence.Sequence;
import app.sequence.Sequences;
import app.shadow.FloorShadow;
import app.sprite.SpriteComponent;
import app.sprite.SpriteRegion;
import app.tasks.DisplayMode;
import app.tasks.FontStyle;
import app.ui.Viewport;
import app.util.TextFormatter;
import app.view.ViewState;
import dimension.SceneObjectPresenter;
import math.transform.MatrixValue;
import transform.ComponentKeys;
import transforms.TransformComponent;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public abstract class DimensionDisplay extends SceneObjectPresenter implements Listener {

  public static boolean sharedFlag;
  /**
   * Icon descriptors for the two handle states. The constructor acquires both from the texture
   * cache only when it builds a handle, and clear releases them under the same condition, so
   * acquire and release stay paired.
   */
  public static final TextureDescriptor horsToutIcon = Assets.load(
      "flip_2_horsTout.png"
  );
  public static final TextureDescriptor normalIcon = Assets.load(
      "flip_2_normal.png"
  );

  /**
   * Bounds measured by the subclass rebuild. updateTransform resets and refills it, and every
   * layout call reads it.
   */
  public final BoundsAccumulator box = new BoundsAccumulator();

  public final SimpleObj displayObj = new SimpleObj(null);

  public DisplayMode mode = DisplayMode.DIMENSION;

  /**
   * Set by onUpdate and onStateChanged and consumed by update, which calls rebuild once and clears
   * it, so several changes between frames cost a single rebuild.
   */
  public boolean dirty = false;

  public final FontStyle config;

  public final ViewState viewState;

  public final RoomObj root;

  public final Handle handleObj;

  private final TransformComponent sourceTransform;

  public DimensionDisplay(FontStyle cfg, RoomObj r, ViewState cam) {
    super(cfg);
    this.config = cfg;
    this.viewState = cam;

    // Dimensions are measured on the root parent, not on r itself, while the transform listener
    // below is attached to r's own transform.
    this.root = r.getRootParent();
    // rebuild and update run here before handleObj and sourceTransform are assigned, so during
    // these calls handleObj reads as null and update places no handle.
    this.rebuild();
    this.update(cam);

    BoxDimensionView dc = (BoxDimensionView) root
      .model
      .getComponent(ComponentTypes.DIMENSION);
    EditionSettings settings = dc.settings;
    Point3D size = settings.size;
    Point3D offset = TextFormatter.copy(settings.initialSize, settings.initialSize);

    Point3D igOffset = new Point3D(offset);
    // The flag suppresses the handle for degenerate sizes. For example, a size of (1, 2, 0) has a
    // zero axis. A size equal to the value derived from initialSize, or an unbounded value on
    // either side, also sets the flag.
    boolean flag = (size.x == 0.0f || size.y == 0.0f || size.z == 0.0f)
      || size.equals(igOffset) ||
      DimensionComponent.isUnbounded(size) ||
      DimensionComponent.isUnbounded(igOffset);
    if (!flag) {
      TextureCache cache = CacheProvider.getTextureCache();
      final IconTexture horsTout = (IconTexture) cache.acquire(horsToutIcon);
      final IconTexture normal = (IconTexture) cache.acquire(normalIcon);

      this.handleObj = new Handle(horsTout, normal);
      handleObj.setListener(new RoomAction(3, this));
    } else {
      this.handleObj = null;
    }

    this.sourceTransform = (TransformComponent) r.getComponent(ComponentKeys.TRANSFORM);
    sourceTransform.addListener(this);
  }

  /**
   * Advances mode to mode.next() and swaps the handle sprite to the texture for the new mode. The
   * geometry switch waits for the next update, which sees dirty and rebuilds.
   */
  private void onStateChanged(Void state) {
    DisplayMode next = mode = mode.next();

    // Switch the handle icon to match the new mode
    Handle h = handleObj;
    SpriteComponent sprite = (SpriteComponent) h.getComponent(RenderComponent.VIEW);
    SpriteRegion region = new SpriteRegion(
        next == DisplayMode.OVERALL ? h.normalTexture : h.outsideTexture
    );
    sprite.drawable = SpriteRegion.copyOf(region);

    // And trigger a rebuild
    dirty = true;
  }

  /**
   * Detaches this presenter: removes its display and handle objects, stops listening to the
   * transform it registered on, and releases the two icon textures when a handle was created.
   */
  @Override
  public final void clear() {
    super.clear();
    displayObj.remove();
    final SimpleObj handle = handleObj;
    if (handle != null) {
      handle.remove();
    }

    final TransformComponent tc = sourceTransform;
    if (tc != null) {
      // Unregistering stops later transform changes from marking this detached presenter dirty.
      tc.listeners.remove(this);
    }

    if (handle != null) {
      final TextureCache cache = CacheProvider.getTextureCache();
      cache.release(horsToutIcon);
      cache.release(normalIcon);
    }
  }

  /**
   * Snaps the box axes in place. An axis whose dot with its world axis exceeds 0.95 in absolute
   * value (about 18 degrees for unit axes) is replaced by that world axis, so an axis pointing
   * along -X also becomes +X. Size and origin are read once up front, and each later test reads
   * the axes after any earlier snap.
   */
  private void alignBoxAxes(final Pair pair) {
    final BoundsAccumulator box = (BoundsAccumulator) pair.second;
    final Point3D size = box.getSize();
    final Point3D lock = box.origin;
    final Point3D flat = TextFormatter.copy(lock, lock);

    // Snap axes that are almost aligned with a world axis
    if (Math.abs(box.getAxisX().dot(Point3D.UNIT_X)) > 0.95) {
      box.setOriented(size, Point3D.UNIT_X, box.getAxisY(), box.getAxisZ(), flat);
    }
    if (Math.abs(box.getAxisY().dot(Point3D.UNIT_Y)) > 0.95) {
      box.setOriented(size, box.getAxisX(), Point3D.UNIT_Y, box.getAxisZ(), flat);
    }
    if (Math.abs(box.getAxisZ().dot(Point3D.UNIT_Z)) > 0.95) {
      box.setOriented(size, box.getAxisX(), box.getAxisY(), Point3D.UNIT_Z, flat);
    }
  }

  private static NodePath getDescriptorEntry(final Pair pair) {
    return (NodePath) pair.first;
  }

  private static boolean sameFirst(final NodePath path, final Pair pair) {
    return pair.first == path;
  }

  /**
   * Lazily chains three map and filter pairs starting from topNode. The surviving bounds are
   * folded into a copy of box whose scale is reset to 1, and the result pairs topNode with that
   * footprint.
   */
  private Pair buildSelection(final NodePath topNode) {
    MappedIterable nodes = new MappedIterable(new KindDispatcher(2), topNode);
    FilteredIterable filteredNodes = new FilteredIterable(new KindDispatcher(3), nodes);
    MappedIterable simpleObjs = new MappedIterable(
        new KindDispatcher(4),
        filteredNodes
    );
    FilteredIterable presentObjs = new FilteredIterable(new KindDispatcher(5), simpleObjs);
    MappedIterable localBounds = new MappedIterable(
        new KindDispatcher(6),
        presentObjs
    );
    FilteredIterable validBounds = new FilteredIterable(
        new KindDispatcher(7),
        localBounds
    );

    BoundsAccumulator initial = box.copy();
    initial.setScale(new Point3D(1.0f, 1.0f, 1.0f));

    BoundsAccumulator footprint = (BoundsAccumulator) Sequences.fold(
        validBounds,
        new KindDispatcher(8),
        initial
    );
    return new Pair(topNode, footprint);
  }

  /**
   * Finds the nearest ancestor of the entry's path that seq also holds and takes that ancestor's
   * box as the marker, returning (path, (box, marker)). The marker stays null when the walk runs
   * past the top. The same box object is kept, so snapping it changes the original entry.
   */
  static Pair buildFirst(Sequence seq, Pair pair) {
    NodePath cursor = ((NodePath) pair.first).previous;
    // Walk up the parents until one of them has its own entry
    while (cursor != null && !seq.map(new KindDispatcher(16)).contains(cursor)) {
      cursor = cursor.previous;
    }

    BoundsAccumulator marker = null;
    if (cursor != null) {
      marker = (BoundsAccumulator) ((Pair) seq.first(
          new DispatchAdapter(2, cursor)
        )).second;
    }

    return new Pair(
      (NodePath) pair.first,
      new Pair((BoundsAccumulator) pair.second, marker)
    );
  }

  /**
   * u only serves as the template for the copy, because its components are overwritten by val. The
   * result is therefore val·coord; for example, (1, 2, 3)·(0, 1, 0) = 2.
   */
  private static Float dotOnAxis(Point3D val, Point3D coord, Point3D u) {
    Point3D axis = TextFormatter.copy(u, u);
    axis.set(val.x, val.y, val.z);
    return axis.dot(coord);
  }

  /**
   * Projects each coordinate through AxisProjection with origin and u and returns the minimum
   * under cmp. It differs from closestDistanceValue only in the last AxisProjection argument,
   * which is 1 here and 0 there.
   */
  private static Float closestDistance(
      FlagSet coords,
      Point3D origin,
      Comparator cmp,
      Point3D u) {
    AxisProjection projection = new AxisProjection(u, origin, 1);
    return (Float) Sequences.min(new MappedIterable(projection, coords), cmp);
  }

  /**
   * Shifts the first box of the pair along the given axis so that one of its
   * corners lines up with a corner of the marker box.
   * @param refCoord The axis to shift along
   * @param cmp Comparator used to pick the shift value
   * @param pair The entry holding the box to shift and its marker box
   */
  private
    static
    void
    snapAlongAxis(final Point3D refCoord, final Comparator cmp, final Pair pair) {
    final BoundsAccumulator box = (BoundsAccumulator) ((Pair) pair.second).first;

    // Both corner sets hold the eight corners of their box.
    FlagSet coords = new FlagSet(8);
    coords.addAll(box.getCorners());

    final Point3D[] markerCorners = ((BoundsAccumulator) ((Pair) pair.second).second).getCorners();
    FlagSet boxEdges = new FlagSet(8);
    boxEdges.addAll(markerCorners);

    PointComparatorFunction comparison = new PointComparatorFunction(boxEdges, refCoord, cmp, 1);
    // Each corner of the box is mapped against the marker's corners along refCoord, and the
    // smallest result under cmp becomes the shift.
    final Float shiftValue = (Float) Sequences.min(new MappedIterable(comparison, coords), cmp);

    // Skip negligible or excessive shifts
    if (Math.abs(shiftValue.floatValue()) > 0.01f) {
      float value = shiftValue;
      // Multiplying shiftValue by itself squares it, so only shifts with magnitude below 100 pass.
      // A shift of 3 moves the box by 3·refCoord, 0.005 already failed the check above, and 150
      // squares to 22500 and is dropped.
      if (shiftValue * value < 10000.0f) {
        final Point3D delta = TextFormatter.copy(refCoord, refCoord);
        delta.scale(shiftValue);

        box.translate(delta);
      }
    }
  }

  private static boolean hasObj(final NodeList node) {
    return node.element.model != null;
  }

  private static BoundsAccumulator getBoundingBox(final NodeList node) {
    return node.element.model.getWorldBoundingBox();
  }

  private static SimpleObj getObjOfEntry(final NodeList node) {
    return node.element.model;
  }

  /**
   * Returns an empty accumulator when the object has no model or its dimension component is
   * missing or disabled. If the component is enabled but the model has no world bounds yet, it
   * uses a box of the component's size transformed by the matrix of the first model found under
   * the root node. If no model is found, it returns an empty box.
   */
  private static
    BoundsAccumulator computeBoundingBox(final RoomObj gridObj) {
    final ComponentHolder node = gridObj.model;
    if (node == null) {
      return new BoundsAccumulator();
    }

    final BoxDimensionView cmp = (BoxDimensionView) node.getComponent(
        ComponentTypes.DIMENSION
      );
    if (cmp != null && cmp.settings.enabled) {
      BoundsAccumulator box = cmp.getBoundingBox();

      if (gridObj.model.getWorldBoundingBox().isUnset()) {
        final Iterable nodes = new MappedIterable(
            new KindDispatcher(17),
            gridObj.rootNode
          );
        Pickable model = (BasicObj) Finder.find(
            new KindDispatcher(18),
            nodes
        );
        BoundsAccumulator modelBox;
        if (model != null) {
          modelBox = new BoundsAccumulator(box.getSize());
          modelBox.applyTransform(model.getMatrix());
        } else {
          modelBox = new BoundsAccumulator();
        }
        return modelBox;
      }
      return box;
    }
    return new BoundsAccumulator();
  }

  private static Float dotOnAxisValue(
      final Point3D val,
      final Point3D coord,
      final Point3D u) {
    final Point3D axis = TextFormatter.copy(u, u);
    axis.set(val.x, val.y, val.z);
    return axis.dot(coord);
  }

  private static Float closestDistanceValue(
      final FlagSet coords,
      final Point3D origin,
      Comparator cmp,
      final Point3D u) {
    AxisProjection projection = new AxisProjection(u, origin, 0);
    return (Float) Sequences.min(new MappedIterable(projection, coords), cmp);
  }

  private static SimpleObj getObjOfNode(final NodeList node) {
    return node.element.model;
  }

  @Override
  public void onUpdate(final Object data) {
    final MatrixValue newMatrix = ((MatrixValue) data);
    dirty = true;
  }

  /**
   * Removing the old mesh first keeps a single line mesh on this presenter. The color is set after
   * adding because it is read back through getComponent with the same id.
   */
  public final void rebuildDisplay(final ViewState camera) {
    final int meshId = MeshComponentIds.MESH;
    ComponentManager.removeComponent(this, meshId);

    final FontStyle config = this.config;
    final DimensionLayout fmt = (mode == DisplayMode.DIMENSION ? config.dimensionLayout : config.overallLayout);
    final BoundsAccumulator box = this.box;
    final FlagSet pts = fmt.computePoints(box, camera);
    final NamedMesh mesh = new NamedMesh(
        pts,
        "FurnitureDimensionDisplay"
    );

    ComponentManager.addComponent(
        this,
        new LineMeshComponent(1, mesh)
      );

    ((MeshComponent) getComponent(meshId)).material.color = config.lineColor;

    final SimpleObj displayObj = this.displayObj;
    ComponentManager.removeAllComponents(displayObj);

    if (fmt.hasGround()) {
      final Point3D size = box.getSize();
      final MatrixValue basis = box.getTransform();
      final Point3D center = box.getCenter();
      final Point3D min = box.getMin();
      // The shadow keeps the box's x and z extents and rotation. It is moved to the centre in x
      // and z and to the bottom in y, so it lies flat under the box.
      basis.setTranslation(center.x, min.y, center.z);

      final ColorValue shade = Palette.SHADOW.copy();
      shade.setAlpha(0.2f);
      final FloorShadow surface = new FloorShadow(
          size.x,
          size.z,
          basis,
          shade
        );

      ComponentManager.addComponent(displayObj, surface);
    }
  }

  /**
   * Maps each node of the root's tree to a selection and keeps those the filter accepts. They are
   * collected into a FlagSet so computeCombinedBox walks the same entry objects on every pass.
   */
  public Point3D computeBounds() {
    NodeTree tree = new NodeTree(root.rootNode);
    MappedIterable selections = new MappedIterable(new SelectionMapper(this), tree);

    RoomFunction drawableFilter = new RoomFunction(28);
    FilteredIterable drawable = new FilteredIterable(drawableFilter, selections);

    return computeCombinedBox(new FlagSet(drawable));
  }

  /**
   * Mutates the boxes in place: first axis snapping, then per-axis position snapping against
   * markers, then a fold of all entries into a new accumulator whose size is returned. Later
   * passes see the aligned boxes only because boxes yields the same entry objects each time it is
   * iterated.
   */
  public final Point3D computeCombinedBox(FlagSet boxes) {
    Iterator iter = boxes.iterator();

    while (iter.hasNext()) {
      final Pair dispo = (Pair) iter.next();
      alignBoxAxes(dispo);
    }

    final Iterable marked = new FlagSet(new MappedIterable(new SourceFilter(boxes), boxes));

    final Point3D[] axes = { Point3D.UNIT_X, Point3D.UNIT_Y, Point3D.UNIT_Z };
    final Comparator cmp = new com.google.android.exoplayer2.metadata.mp4.a_2(11);
    // Axes are processed in the order X, Y, Z, and each pass reads positions already shifted by
    // earlier ones. Entries without a marker are skipped.
    for (final Point3D u : axes) {
      final Predicate hasMarker = new KindDispatcher(13);
      final Iterator markedIter = marked.iterator();
      while (markedIter.hasNext()) {
        final Object dispo = markedIter.next();
        if (hasMarker.test(dispo)) {
          snapAlongAxis(u, cmp, (Pair) dispo);
        }
      }
    }

    final Iterable edges = new MappedIterable(
        new KindDispatcher(14),
        boxes
    );
    final BoundsAccumulator united = (BoundsAccumulator) Sequences.fold(
        edges,
        new KindDispatcher(15),
        new BoundsAccumulator()
    );

    return united.getSize();
  }

  public final void updateTransform(final Sequence seq, final MatrixValue transform) {
    final Point3D min = new Point3D(0.0f, 0.0f, 0.0f);
    final Point3D max = new Point3D(0.0f, 0.0f, 0.0f);
    final BoundsAccumulator box = this.box;
    // The box is reset to a zero-size box at the origin first; otherwise bounds from the last
    // rebuild would stay in the fold. The transform is applied before translating by the root
    // position, so callers pass a matrix whose translation is cleared.
    box.set(min, max);
    box.applyTransform(transform);
    box.translate(root.getPosition());
    seq.filter(new RoomFunction(29)).map(new KindDispatcher(0)).reduce(new KindDispatcher(1), box);
  }

  @Override
  public final void update(final ViewState camera) {
    super.update(camera);

    // Rebuild happens after super.update and before the handle is placed, so the handle follows
    // the freshly measured box.
    if (dirty) {
      rebuild();
      dirty = false;
    }

    final BoundsAccumulator box = this.box;
    final ComponentHolder handle = this.handleObj;
    if (handle != null && !com.bumptech.glide.d_2.a_3) {
      final float span = com.bumptech.glide.c_2.a_3.d.getScreenHeight();

      final RenderCamera cam = ((RenderCamera) camera);
      final Point3D viewCenter = cam.project(box.getCenter());
      final float centerX = viewCenter.x;
      final float centerY = viewCenter.y;
      final Point3D viewMax = cam.project(box.getMax());
      final float maxX = viewMax.x;
      final float maxY = viewMax.y;
      final int offCfg = Assets.offsetPx;
      final Viewport viewport = Screen.viewport;
      final float width = viewport.width;
      final float height = viewport.height;
      final ViewElement renderer = (ViewElement) handle.getComponent(
          RenderComponent.VIEW
      );
      final float offset = offCfg;

      // Place the handle next to the projected corner, kept inside the screen
      final float posX = Math.max(
          Math.min(maxX + (maxX - centerX) * 0.2f, width - offset),
          0.0f
      );

      // Y uses the same 20% push, mapped through span and viewport height. With span and height
      // both 800, centre y 300 and max y 350 give 360, which is then clamped to [0, height -
      // offset].
      final float posY = Math.max(
          Math.min(
              height - (span - (maxY + (maxY - centerY) * 0.2f)),
              height - offset
          ),
          0.0f
      );
      renderer.setPosition(posX, posY);
    }

    final FontStyle config = this.config;
    // The layout decides whether the box or camera changed enough to redraw; only then are the
    // mesh and shadow rebuilt.
    final boolean shapeChanged = (mode == DisplayMode.DIMENSION ? config.dimensionLayout
              : config.overallLayout)
      .hasChanged(box, camera);
    if (shapeChanged) {
      rebuildDisplay(camera);
    }
  }

  @Override
  public final FlagSet computeEntries(final ViewState camera) {
    final FontStyle config = this.config;
    // Delegates to the layout of the current mode, the same choice rebuildDisplay makes.
    final FlagSet ret = (mode == DisplayMode.DIMENSION ? config.dimensionLayout
          : config.overallLayout)
      .buildEntries(box, camera);

    return ret;
  }

  private static boolean isPresent(SimpleObj obj) {
    return obj != null;
  }

  private static ComponentData getShadeComponent(SimpleObj obj) {
    return (ComponentData) obj.getComponent(MeasureKeys.MEASURE);
  }

  private static boolean isDimensionEnabled(ComponentData cmp) {
    return cmp != null && cmp.settings.enabled;
  }

  public static Float closestDistanceStatic(
      final FlagSet coords,
      final Point3D p,
      final Comparator cmp,
      final Point3D u) {
    return closestDistance(coords, p, cmp, u);
  }

  public static Float dotOnAxisStatic(Point3D p, final Point3D val, Point3D u) {
    return dotOnAxis(p, val, u);
  }

  private static boolean isEmptyBox(final Pair dispo) {
    return ((BoundsAccumulator) dispo.second).isEmpty();
  }

  public static NodePath getDescriptorOfStatic(final Pair dispo) {
    return getDescriptorOf(dispo);
  }

  private static boolean isSameFirst(NodePath path, Pair pair) {
    return pair.first == path;
  }

  public static boolean isPresentStatic(final SimpleObj obj) {
    return isPresent(obj);
  }

  public static boolean sameFirstStatic(NodePath topNode, Pair marker) {
    return isSameFirst(topNode, marker);
  }

  public static BoundsAccumulator getBoxEntryStatic(final Pair other) {
    return getBoxEntry(other);
  }

  /**
   * Compares magnitudes by squaring, so the sign is ignored. For example, -3 against 2 compares 9
   * with 4 and returns a positive value.
   */
  private static int compareSquared(final Float left, final Float right) {
    final float l = ((float) left) * ((float) left);
    final float r = ((float) right) * ((float) right);

    return Float.compare(l, r);
  }

  /**
   * Expects the nested (path, (box, marker)) shape built by buildFirst and is true when a marker
   * was found.
   */
  private static boolean hasSecond(Pair pair) {
    return ((Pair) pair.second).second != null;
  }

  public static
    void
    alignStatic(DimensionDisplay displayDevice, final Pair pair) {
    displayDevice.alignBoxAxes(pair);
  }

  public static boolean hasSecondStatic(Pair pair) {
    return hasSecond(pair);
  }

  public static Pair buildSelectionOf(final DimensionDisplay child, NodePath node) {
    return child.buildSelection(node);
  }

  public static
    void
    snapStatic(final Point3D u, Comparator cmp, final Pair dispo) {
    snapAlongAxis(u, cmp, dispo);
  }

  public static SimpleObj getObjStatic(final NodeList node) {
    return getObjOfNode(node);
  }

  public static ComponentData getShade(SimpleObj obj) {
    return getShadeComponent(obj);
  }

  public static
    BoundsAccumulator computeBoxStatic(final RoomObj gridObj) {
    return computeBoundingBox(gridObj);
  }

  public static int compareSquaredStatic(final Float l, final Float r) {
    return compareSquaredValue(l, r);
  }

  private static boolean isValidObj(SimpleObj obj) {
    // Valid only when the object exists and its world bounds have been set.
    return obj != null && !obj.getWorldBoundingBox().isUnset();
  }

  public static Pair withFirstMatch(final Sequence seq, final Pair pair) {
    return buildFirst(seq, pair);
  }

  /**
   * Same squared comparison as compareSquared; for example, 2 against -2 compares 4 with 4 and
   * returns 0.
   */
  private static int compareSquaredValue(final Float a, final Float b) {
    final float l = ((float) a) * ((float) a);
    final float r = ((float) b) * ((float) b);

    return Float.compare(l, r);
  }

  public static Float dotOnAxisPublic(Point3D val, Point3D coord, Point3D u) {
    return dotOnAxisValue(val, coord, u);
  }

  public static boolean isEnabled(ComponentData cmp) {
    return isDimensionEnabled(cmp);
  }

  public static boolean isValidStatic(SimpleObj obj) {
    return isValidObj(obj);
  }

  public static boolean isEmptyStatic(final Pair dispo) {
    return isEmptyBox(dispo);
  }

  public static Float closestDistancePublic(
      FlagSet ref,
      Point3D val,
      final Comparator query,
      Point3D u) {
    return closestDistanceValue(ref, val, query, u);
  }

  public static
    void
    onStateChangedStatic(final DimensionDisplay child, final Void state) {
    child.onStateChanged(state);
  }

  public static SimpleObj getObjOfEntryStatic(final NodeList node) {
    return getObjOfEntry(node);
  }

  public static int compareStatic(final Float l, final Float r) {
    return compareSquared(l, r);
  }

  public static BoundsAccumulator getBoundingBoxStatic(final NodeList node) {
    return getBoundingBox(node);
  }

  public static boolean hasObjStatic(NodeList node) {
    return hasObj(node);
  }

  /** The box of a (path, box) entry. */
  public static BoundsAccumulator getBoxOf(final Pair pair) {
    return getBoxEntry(pair);
  }

  /** The model of the node's object, or null when it has none. */
  public static SimpleObj getObjStatic2(final NodeList node) {
    return getObjOfEntry(node);
  }

  /** The selection of node: node paired with the footprint measured under it. */
  public static Pair lookupNode(final DimensionDisplay display, final NodePath node) {
    return display.buildSelection(node);
  }

  private static BoundsAccumulator getBoxEntry(final Pair pair) {
    return (BoundsAccumulator) pair.second;
  }

  static NodePath getDescriptorOf(final Pair pair) {
    return (NodePath) pair.first;
  }

  @Override
  public void onObjectChanged(Furniture2 changed) {
    // Any single change rebuilds the whole measurement; subclasses narrow this.
    rebuild();
  }

  @Override
  public void onObjectsChanged(Map changes) {
    // Any batch of changes also triggers one full rebuild.
    rebuild();
  }

  /**
   * Must refill box, typically through updateTransform. It is also called from the constructor,
   * before subclass field initializers have run.
   */
  public abstract void rebuild();

  @Override
  public final BoundsAccumulator getBox() {
    return box;
  }

  @Override
  public final RoomObj getRoot() {
    return root;
  }
}
