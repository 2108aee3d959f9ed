package layout;

/**
 * A layout result carrying one value; -1 stands for no layout.
 */
public class Layer {
    public final float value;

    public Layer(final float value) {
        this.value = value;
    }
}
