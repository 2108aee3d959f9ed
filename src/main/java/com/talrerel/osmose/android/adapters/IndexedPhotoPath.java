package com.talrerel.osmose.android.adapters;

import androidx.annotation.NonNull;

/**
 * A photo of a photo list: its place in the list (first) and the path of its file (second).
 * Photos are ordered by their place.
 */
public final class IndexedPhotoPath implements Comparable<Object> {
  public final int first;
  public final String second;

  public IndexedPhotoPath(int first, @NonNull String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public int compareTo(@NonNull Object other) {
    return Integer.compare(first, ((IndexedPhotoPath) other).first);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof IndexedPhotoPath)) {
      return false;
    }
    IndexedPhotoPath photo = (IndexedPhotoPath) other;
    return first == photo.first && second.equals(photo.second);
  }

  @Override
  public int hashCode() {
    return 31 * first + second.hashCode();
  }
}
