package androidx.constraintlayout.helper.widget;

import com.badlogic.gdx.Gdx;

/**
 * A task of the app, chosen by its kind, on the object it was given.
 * Kind 10 (SearchFormView): the form's delayed layout: rebuilds its fields and fills them with the
 * search's values.
 * Kind 19 (FloorCropHandler): queued for the pre-render phase once the floor's crop was cleared:
 * asks for the scene to be drawn again, now without the crop.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                app.search.FieldsLayout form = (app.search.FieldsLayout) target;
                form.rebuildFields();
                form.fillFieldValues();
                return;
            }
            case 19:
                if (Gdx.graphics != null) {
                    Gdx.graphics.requestRendering();
                }
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
