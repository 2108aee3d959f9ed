package showcase

/** Showcase animation timing. */
internal class ShowcaseTiming private constructor()
