package files;

import androidx.annotation.NonNull;

import java.io.File;

import l.o_2;
import l.q_2;

import n.m0_2;

/**
 * Hands back a FileResourceHolder for the model, which must be a File.
 */
public final class FileResourceLoader implements q_2 {

  @Override
  public final boolean a(@NonNull final Object model, @NonNull final o_2 options) {
    // Any file model can be handled.
    final File file = (File) model;
    // Always accepts; a non-File model only fails at the cast.
    return true;
  }

  @Override
  public final m0_2 b(
          @NonNull final Object model,
          final int width,
          final int height,
          @NonNull final o_2 options) {
    // Width, height and options are ignored.
    return new FileResourceHolder((File) model);
  }

}
