package showcase

/** A view whose background the app's styles can tint. */
typealias BackgroundTintable = SenderStyle
