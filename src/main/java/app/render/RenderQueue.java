package app.render;

/**
 * What a screen hands to the renderer as the queue its frame is drawn from (see
 * {@link app.screens.core.BaseScreen#getRenderQueue()}).
 */
public interface RenderQueue {
}
