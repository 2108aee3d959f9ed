/*
 * Declares an empty singleton object that has no members.
 */
package app.popup

object ViewHelper
