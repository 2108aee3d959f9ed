/*
 * Adds one described element to a ModelBuilder between its begin and end calls.
 */
package app.asset;

import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;

import common.Describable;

public interface ModelElementBuilder {
  void addTo(Describable describable, ModelBuilder modelBuilder);
}
