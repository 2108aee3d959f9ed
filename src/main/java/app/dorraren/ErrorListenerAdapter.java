/*
 * Turns a reported exception into a StateLogger through StateLogHelper and shows that logger's
 * state on the configurator view; ErrorReportingConsumer does the same for Rx errors.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import errors.ErrorListener;

public final class ErrorListenerAdapter implements ErrorListener {
  public final ConfiguratorView view;
  
  public ErrorListenerAdapter(ConfiguratorView paramConfiguratorView) {
    this.view = paramConfiguratorView;
  }
  
  @Override
  public final void onError(Exception paramException) {
    StateLogger stateLogger = StateLogHelper.fromThrowable(paramException);
    this.view.showState(stateLogger.state);
  }
}
