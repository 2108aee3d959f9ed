package i0;

import androidx.fragment.app.Fragment;

/**
 * The image picker: a builder per pick, made for the fragment that receives the picture.
 */
public final class d_2 {
    /**
     * The picker's entry point.
     */
    public static final d_2 a = new d_2();

    private d_2() {
    }

    /**
     * A builder whose picture goes back to fragment.
     */
    public b_2 with(Fragment fragment) {
        return new b_2(fragment);
    }
}
