/*
 * Each value from the stream is narrowed to a short before the view receives it.
 */
package app.dorraren;

import app.configurator.actions.SelectionActions;

/**
 * Selects the received index on the holder's view.
 */
public final class SelectionIndexConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public SelectionIndexConsumer(final ControllerOperation holder) {
    this.holder = holder;
  }

  public final ControllerOperation holder;

  @Override
  public void accept(final Object o) {
    // shortValue() wraps values outside -32768 to 32767; for example, 40000 becomes -25536.
    final short index = ((Number) o).shortValue();
    holder.view.selectIndex(index);
  }
}
