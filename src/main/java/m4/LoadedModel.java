package m4;

/**
 * The 3D models of a selection once they are on the device: what the model download hands to the
 * configurator, which can then show the selection.
 */
public interface LoadedModel {
}
