package showcase

/** Showcase default values. */
internal class ShowcaseDefaults private constructor()
