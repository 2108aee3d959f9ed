package render;

/** What a frame of the 3D view gives the objects it updates. */
public interface FrameContext {
  /** The seconds since the last frame. */
  float getDeltaTime();
}
