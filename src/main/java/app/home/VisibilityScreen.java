/*
 * Screen controller holding a VisibilityState that both release and onResume set visible again.
 */
package app.home;

import app.search.Screen;
import app.search.SearchDelegate;
import app.state.VisibilityState;

public final class VisibilityScreen extends BaseController implements SearchDelegate {
  public final VisibilityState visibilityState = new VisibilityState(1);

  public VisibilityScreen(Screen key) {
    super(key);
  }

  @Override
  public void release() {
    visibilityState.visible = true;
  }

  @Override
  public void onResume() {
    visibilityState.visible = true;
  }
}
