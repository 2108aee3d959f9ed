package showcase

/** Showcase colors. */
internal class ShowcaseColors private constructor()
