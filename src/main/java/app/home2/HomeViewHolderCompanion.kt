/*
 * Empty class that declares no members, state or behaviour.
 */
package app.home2

class HomeViewHolderCompanion {
}
