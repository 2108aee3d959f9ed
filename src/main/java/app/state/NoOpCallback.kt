/*
 * Singleton callback that takes a ChoiceBuilder and leaves it untouched.
 */
package app.state

object NoOpCallback : Function1<ChoiceBuilder, Unit> {
    override operator fun invoke(it: ChoiceBuilder) {}
}
