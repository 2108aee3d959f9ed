package i0;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * One image pick: where the picture comes from (a, BOTH until the user chooses), the largest
 * picture size accepted in bytes (c, 0 for no limit), and the activity the pick starts from (d).
 */
public final class b_2 {
    public j0.a_2 a = j0.a_2.BOTH;
    public long c;
    public final Activity d;

    public b_2(Fragment fragment) {
        this.d = fragment.requireActivity();
    }

    /**
     * The intent that takes the picture: the camera's capture, limited to c bytes when set, or the
     * gallery's image choice. With BOTH, the system lets the user choose among the apps that give
     * an image.
     */
    public Intent e() {
        switch (a) {
            case CAMERA: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (c > 0) {
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, c);
                }
                return intent;
            }
            case GALLERY: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                return intent;
            }
            default: {
                Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
                gallery.setType("image/*");
                gallery.addCategory(Intent.CATEGORY_OPENABLE);
                Intent chooser = Intent.createChooser(gallery, null);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
                return chooser;
            }
        }
    }
}
