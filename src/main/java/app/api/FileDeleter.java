/*
 * RxJava mapper that deletes the given File and returns 1L when the file existed and delete()
 * succeeded, and 0L otherwise.
 */
package app.api;

import java.io.File;

public final class FileDeleter implements io.reactivex.rxjava3.functions.Function {

    public static final FileDeleter INSTANCE = new FileDeleter();

    @Override
    public Object apply(final Object o) {
        final File file = (File) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        // exists() is checked first and short-circuits, so delete() is never called on a missing
        // file.
        return file.exists() && file.delete() ? 1L : 0L;
    }
}
