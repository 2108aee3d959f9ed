/*
 * Owns the screen's 2D drawing context and draws every enabled ViewElement it holds. Construction
 * fetches the shared context, sizes an orthographic projection to the screen and hands it to both
 * the shape renderer and the sprite batch; dispose releases those two. Elements are created
 * through a static registry that maps a TypedKey's bit key to the ComponentCreator stored by
 * ViewElement.register. Each render call draws all element bodies, then their overlays inside
 * batch and render-context begin/end, and on the web platform adds a stencil pass that writes
 * alpha over the whole screen.
 */
package app.component;

import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.math.Matrix4;
import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.EditionType;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import java.util.HashMap;

import app.collections.FlagSet;
import app.bootstrap2.DeviceInfo2;
import display._ScreenComponent;
import app.render.MaterialLoader;
import app.services.PlatformType;
import app.graphics.FontLoader;
import graphics.ResourceSource;

public final class RenderComponent extends EditionType {

    /**
     * Registering a type-0 factory at class load gives this component its id; TYPE_ID and VIEW
     * reuse the same value, and TypedKey and ViewElement report it.
     */
    public static final int typeId = SplashStateMapping.register(new ComponentFactory2(0));

    /** The same type id, as ViewerToolComponent names it. */
    public static final int TYPE_ID = typeId;

    /** The type id an overlay keeps its toolbar under. */
    public static final int TOOLBAR = widget.ToolbarComponent.TYPE;

    /** The type id a view element (sprite, label) is kept under; see ViewElement.getTypeId. */
    public static final int VIEW = typeId;

    /**
     * Keyed by the single-bit values ViewElement.register returns, one per distinct mask string,
     * and shared by all instances.
     */
    public static final HashMap<Long, ComponentCreator> registry = new HashMap<>();
    /**
     * Holds mask strings in registration order, so the mask at index i owns the registry key 1L <<
     * i.
     */
    public static final FlagSet entries = new FlagSet();

    public final FontLoader screenContext;

    /** How the component draws: the layer it draws in (set by the display it belongs to). */
    public static final class Settings {
        public int layer;
    }

    public final Settings settings = new Settings();

    public final static int[] dependencies = new int[] {
            _ScreenComponent.typeId,
    };

    public RenderComponent() {
        super();
        // The context is requested by class and then cast to MaterialLoader, so the shared
        // instance must be a MaterialLoader for the casts here, in dispose and in render to hold.
        screenContext = (FontLoader) com.bumptech.glide.c_2.l(FontLoader.class);
        final MaterialLoader context = (MaterialLoader) screenContext;
        final DeviceInfo2 info = com.bumptech.glide.c_2.a_3.d;
        final float width = info.getScreenWidth();
        final float height = info.getScreenHeight();
        Matrix4 projection = context.projection;
        // The projection covers 0..width by 0..height in screen units, so on a 1920x1080 screen
        // the point (1920, 1080) maps to the top-right corner.
        projection.setToOrtho2D(0, 0, width, height);
        context.shapes.setProjectionMatrix(projection);
        context.batch.setProjectionMatrix(projection);
    }

    @Override
    public final void dispose() {
        // Super is disposed first, then the shape renderer and batch of the shared context are
        // released.
        super.dispose();
        final MaterialLoader context = (MaterialLoader) screenContext;
        context.shapes.dispose();
        context.batch.dispose();
    }

    /**
     * Static accessor DependentComponent uses to share this context.
     */
    public static FontLoader contextOf(final RenderComponent component) {
        return component.screenContext;
    }

    @Override
    public final int getTypeId() {
        return typeId;
    }

    @Override
    public Component create(final Companion mapping, final ScriptConfiguration config) {
        final TypedKey key;
        key = (TypedKey) config;
        // An unregistered key yields null rather than an exception; for a key registered as 1L <<
        // 2, the creator stored under 4 builds the element and receives the same key as
        // configuration.
        return registry.containsKey(TypedKey.getKey(key)) ? registry.get(TypedKey.getKey(key)).create(mapping, key) : null;
    }


    @Override
    public final void render(final ResourceSource owner, boolean ignored) {

        // First pass: element bodies in list order between beginFrame and endFrame; disabled
        // elements are skipped.
        final MaterialLoader context =(MaterialLoader) screenContext;
        context.setResources(owner);
        context.beginFrame();
        for (int i = 0; i < this.components.size; i++) {
            final ViewElement component = (ViewElement) this.components.items[i];
            if (component.isEnabled()) {
                component.render(screenContext);
            }
        }
        context.endFrame();

        // Second pass draws overlays only after every body, so each overlay lies above all
        // elements, not only its own.
        context.batch.begin();
        ((RenderContext) context.renderContext).begin();
        {
            context.beginFrame();

            //noinspection DuplicateExpressions
            for (int i = 0; i < this.components.size; i++) {
                final ViewElement component = (ViewElement) this.components.items[i];
                if (component.isEnabled()) {
                    component.renderOverlay(screenContext);
                }
            }
            context.endFrame();
        }
        context.batch.end();
        ((RenderContext) context.renderContext).end();

        final DeviceInfo2 deviceInfo = com.bumptech.glide.c_2.a_3.d;
        // On the web platform only, the block below runs twice, each time clearing the stencil and
        // filling a screen-sized rectangle with only the alpha channel writable and the clear
        // colour opaque black.
        if (deviceInfo.getPlatformType() == PlatformType.WEB) {
            for (int i = 0; i < 2; i++) {

            context.setResources(owner);

            context.beginStencil();
            context.clearStencil();

            context.beginFrame();
            context.setColorMask(false, false, false, true);
            context.setClearColor(0, 0, 0, 1);
            final float width = deviceInfo.getScreenWidth();
            final float height = deviceInfo.getScreenHeight();
            context.shapes.rect(0, 0, width, height);
            context.endFrame();
            context.endStencil();

            context.resetStencil();

            // All colour channels are writable again, so later drawing is not limited to alpha.
            context.setColorMask(true, true, true, true);
            }

        }
    }

    @Override
    public final int[] getDependencies() {
        return dependencies;
    }

}
