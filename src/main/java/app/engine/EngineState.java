package app.engine;

/**
 * Whether the configurator's engine runs: set while the configurator screen is started (the
 * controllers' {@code started}); the router's engine work (filters, timer, refresh) is done only
 * then.
 */
public abstract class EngineState {
    public boolean enabled;
}
