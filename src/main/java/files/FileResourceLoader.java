/*
 * Glide decoder that wraps a File model as a FileResource without reading it; the requested width,
 * height and options play no part.
 */
package files;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class FileResourceLoader implements ResourceDecoder {

  @Override
  public final boolean handles(@NonNull final Object model, @NonNull final Options options) {
    // Any file model can be handled.
    final File file = (File) model;
    // The cast above throws ClassCastException for a model that is not a File, so true is returned
    // only for files.
    return true;
  }

  @Override
  public final Resource decode(
          @NonNull final Object model,
          final int width,
          final int height,
          @NonNull final Options options) {
    return new com.bumptech.glide.load.resource.file.FileResource((File) model);
  }

}
