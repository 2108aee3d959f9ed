package dimension;

import app.bounds.BoundsAccumulator;
import app.math.Point3D;
import com.talrerel.toolbox.editiontools.component_manager.ComponentHolder;
import app.collections.FlagSet;
import app.room.Furniture2;
import app.room.RoomObj;
import app.tasks.FontStyle;
import app.view.ViewState;
import hub.DisplayChange;
import java.util.Map;

/**
 * Presents measurements of a scene object (dimension lines and their labels). Each update computes
 * the entries to show for the camera; the content keeps them until the next update or clear.
 */
public abstract class SceneObjectPresenter extends ComponentHolder {
  /** What the presenter shows. */
  public static final class Content {
    public final FlagSet entries = new FlagSet();
    public boolean visible;

    public boolean isVisible() {
      return visible;
    }

    public boolean isEmpty() {
      return entries.size == 0;
    }

    /** The values the label shows (width, height, depth) and the unit written after them. */
    public final Point3D label = new Point3D();
    public String unit = "";
  }

  public final FontStyle style;
  public final Content content = new Content();
  /** The camera of the last update; null before the first. */
  public ViewState camera;
  /** The object shown under the root; the root itself until show is called. */
  public RoomObj shown;

  protected SceneObjectPresenter(final FontStyle style) {
    super(null);
    this.style = style;
  }

  /** The entries to show for camera. */
  public abstract FlagSet computeEntries(ViewState camera);

  /** One object under the root changed. */
  public abstract void onObjectChanged(Furniture2 changed);

  /** Several objects under the root changed. */
  public abstract void onObjectsChanged(Map changes);

  /** The measured box. */
  public abstract BoundsAccumulator getBox();

  /** The root object presented; null for a presenter of no object. */
  public abstract RoomObj getRoot();

  /** Computes the entries for camera and shows them. */
  public void update(final ViewState camera) {
    this.camera = camera;
    final FlagSet entries = computeEntries(camera);
    content.entries.clear();
    if (entries != null) {
      for (int i = 0; i < entries.size; i++) {
        content.entries.add(entries.get(i));
      }
    }
    content.visible = true;
  }

  /** The selection changed (selected objects by key): measured again as any change. */
  public void onSelectionChanged(final Map changes) {
    onObjectsChanged(changes);
  }

  /** The user selected object: shown as the object under the root. */
  public void onObjectSelected(final RoomObj object) {
    show(object);
  }

  /** Shows values (width, height, depth) on the label, followed by unit. */
  public void showLabel(final Point3D values, final String unit) {
    content.label.set(values.x, values.y, values.z);
    content.unit = unit;
    content.visible = true;
  }

  /** Shows size on the label, followed by unit. */
  public void showSize(final Point3D size, final String unit) {
    showLabel(size, unit);
  }

  /** Shows object, which stands under the presented root. */
  public void show(final RoomObj object) {
    shown = object;
    content.visible = true;
  }

  /** A furniture under the presented root changed: the measurements follow it. */
  public void refreshFurniture(final Furniture2 furniture) {
    final RoomObj root = getRoot();
    if (root != null && furniture.getRootParent() == root) {
      onObjectChanged(furniture);
    }
  }

  /** The display settings changed: the entries are computed again for the last camera. */
  public void applyDisplayChange(final DisplayChange change) {
    if (camera != null) {
      update(camera);
    }
  }

  /** Hides and forgets every entry. */
  public void clear() {
    content.entries.clear();
    content.visible = false;
    shown = null;
  }

  public Content getContent() {
    return content;
  }
}
