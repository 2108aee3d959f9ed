package tween;

/** Something whose opacity fades: the value is passed in the first cell of the array. */
public interface OpacityAccessor {
  void setOpacity(float[] values);

  void getOpacity(float[] values);
}
