package callbacks;

import com.badlogic.gdx.Gdx;

import java.util.function.Consumer;

/**
 * Told of each asset built in memory; kind 0 (generated scenes of materials) is the only kind
 * callers use. The build is logged where libGDX runs.
 */
public final class BuildCallback implements Consumer<Object> {
    private static final String TAG = "BuildCallback";
    public final int kind;

    public BuildCallback(final int kind) {
        if (kind != 0) {
            throw new IllegalArgumentException("Unsupported build callback kind : " + kind);
        }
        this.kind = kind;
    }

    @Override
    public void accept(final Object asset) {
        if (Gdx.app != null) {
            Gdx.app.debug(TAG, "Built " + asset);
        }
    }
}
