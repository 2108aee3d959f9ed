/*
 * Screen lifecycle type carrying a shared starting constant of zero.
 */
package app.catalog;

import app.search.ScreenLifecycle;

public interface Startable
	extends ScreenLifecycle
{
	public static final int START_VALUE = 0;
}
