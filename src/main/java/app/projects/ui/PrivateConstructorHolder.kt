/*
 * Declares a class whose private constructor blocks creating it from outside its body.
 */
package app.projects.ui

class PrivateConstructorHolder private constructor()
