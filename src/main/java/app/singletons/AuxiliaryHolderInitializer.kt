package app.singletons

/**
 * Gives [DatabaseHolder.auxiliaryHolder] the editor states side of the app's results source (the
 * same object as [DatabaseHolder.getDatabase]).
 */
object AuxiliaryHolderInitializer : () -> EditorStatesProvider {
    override fun invoke(): EditorStatesProvider = DatabaseHolder.getDatabase() as EditorStatesProvider
}
