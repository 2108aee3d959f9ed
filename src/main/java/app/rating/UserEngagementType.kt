package app.rating

/**
 * How the app asks an engaged user for feedback: a rating popup in the app, or a visit to the
 * store's feedback page.
 */
enum class UserEngagementType {
    APP_RATING,
    STORE_FEEDBACK,
}
