/*
 * Tracks the progress of waiting for a render, from idle to waiting for the result.
 */
package app.dorraren;

public enum RenderWaitState {
	IDLE,
	WAITING_3D_STATE,
	WAITING_RESULT
}
