package app.services;

/**
 * Creates one service of the 3D engine when it is first asked for.
 */
public interface ServiceProvider {
    Object create();
}
