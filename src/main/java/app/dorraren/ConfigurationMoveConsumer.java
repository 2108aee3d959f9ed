/*
 * Applies a batch of furniture moves to the selected project's configurations and syncs the ones
 * that moved. A move that can't be applied now, because an operation is in progress or the project
 * returns no result, is parked in the store's pendingTransformations under its configuration id.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.ConfigurationStore;
import app.configuration.selection.ConfigurationSync;
import furniture.FurnitureTransformResult;
import geometry.ConfigurationTransformation;
import android.util.Pair;
import kotlin.collections.EmptyList;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigurationMoveConsumer implements Consumer {
  public final ControllerOperation configurator;
  
  public ConfigurationMoveConsumer(ControllerOperation paramControllerOperation) {
    this.configurator = paramControllerOperation;
  }
  
  @Override
  public void accept(Object paramObject) {
    FurnitureTransformResult furnitureTransform = (FurnitureTransformResult)paramObject;
    EmptyList emptyList = EmptyList.INSTANCE;
    ControllerOperation controllerOperation = this.configurator;
    ConfigurationStore configurationStore = controllerOperation.configurationStore;
    Map transformations = furnitureTransform.transformationsMap;
    LinkedHashMap map = new LinkedHashMap(transformations);
    boolean bool = controllerOperation.operations.tracker.isOperationInProgress();
    ConfigurationSelection configurationSelection = configurationStore.selection;
    ArrayList arrayList = new ArrayList();
    for (Object object : map.entrySet()) {
      Map.Entry entry = (Map.Entry)object;
      long l = ((Number)entry.getKey()).longValue();
      ConfigurationTransformation configurationTransformation = (ConfigurationTransformation)entry.getValue();
      // While an operation is in progress no move is attempted, so every entry lands in
      // pendingTransformations.
      Pair pair = bool ? null : configurationSelection.project.moveConfiguration(l, configurationTransformation);
      if (pair == null) {
        configurationStore.pendingTransformations.put(Long.valueOf(l), configurationTransformation);
        continue;
      } 
      // A moved configuration is synced only when the pair's flag is true and its id is not
      // negative; an id of -1 or below is skipped.
      if ((Boolean)pair.second && ((Configuration)pair.first).getId() > -1L) {
        arrayList.add(pair.first);
      }
    }
    if (!arrayList.isEmpty()) {
      // partial compares the batch's entry count with the project's basic configuration count: 2
      // entries against 5 configurations gives true, and 5 against 5 gives false.
      boolean partial = map.size() != configurationSelection.project.basicConfigurations().size();
      ConfigurationSync.sync(configurationStore.configurationSync, configurationSelection.project, false, emptyList, arrayList, emptyList, false, 
          partial, 32, null); 
    }
  }
}
