package app.listeners;

/** An action that hides a configuration of the selected project (its room). */
public interface HideConfigurationAction extends Runnable {
}
