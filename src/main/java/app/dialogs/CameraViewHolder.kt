/*
 * Declares an internal class that has no members, state or behavior.
 */
package app.dialogs

internal class CameraViewHolder
