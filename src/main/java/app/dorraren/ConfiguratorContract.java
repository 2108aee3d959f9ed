/*
 * A single type combining action handling, dismissal and refresh for the configurator.
 */
package app.dorraren;

import app.events2.ActionHandler;
import app.events2.Dismissible;
import app.events2.Refreshable;

public interface ConfiguratorContract extends ActionHandler, Dismissible, Refreshable {}
