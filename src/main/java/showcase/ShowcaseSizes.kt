package showcase

/** Showcase sizes. */
internal class ShowcaseSizes private constructor()
