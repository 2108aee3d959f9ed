/*
 * Does nothing; EMPTY serves as a shared placeholder callback.
 */
package app.ui.screens

class NoOpAction2 : () -> Unit {

    override fun invoke() {}

    companion object {
        val EMPTY = NoOpAction2()
    }

}
