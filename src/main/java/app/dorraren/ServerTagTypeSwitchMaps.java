package app.dorraren;

import com.talrerel.osmose.core.model.objects.server.ServerTagBase;

/**
 * MULTIPLE (categorized tags) maps to 1 and NORMAL (simple tags) to 2. Any other tag type stays 0.
 */
public abstract class ServerTagTypeSwitchMaps {
  public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$server$ServerTagBase$ServerTagType;

  static {
    int[] types = new int[ServerTagBase.ServerTagType.values().length];
    try {
      types[ServerTagBase.ServerTagType.MULTIPLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      types[ServerTagBase.ServerTagType.NORMAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$talrerel$osmose$core$model$objects$server$ServerTagBase$ServerTagType = types;
  }
}
