/*
 * Serializable search state; the constructor's first argument becomes sourceItems and its second
 * searchItems. selectedItems starts as the shared empty list and is not final, so it can be
 * reassigned.
 */
package app.dorraren;

import kotlin.collections.EmptyList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SearchState implements Serializable {
  public final List searchItems;
  
  public final List sourceItems;
  
  public List selectedItems;
  
  public SearchState(ArrayList paramArrayList, List paramList) {
    this.searchItems = paramList;
    this.sourceItems = paramArrayList;
    this.selectedItems = EmptyList.INSTANCE;
  }
}
