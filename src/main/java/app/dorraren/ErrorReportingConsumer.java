/*
 * Rx consumer for error notifications: each Throwable is turned into a StateLogger by
 * StateLogHelper, and its state is shown on the configurator view, as ErrorListenerAdapter does
 * for exceptions.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorReportingConsumer implements Consumer {
  public final ConfiguratorView view;
  
  public ErrorReportingConsumer(ConfiguratorView paramConfiguratorView) {
    this.view = paramConfiguratorView;
  }
  
  @Override
  public void accept(Object paramObject) {
    Throwable throwable = (Throwable)paramObject;
    StateLogger stateLogger = StateLogHelper.fromThrowable(throwable);
    this.view.showState(stateLogger.state);
  }
}
