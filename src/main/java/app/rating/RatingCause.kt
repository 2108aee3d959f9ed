package app.rating

/**
 * Why a user rated the app badly, as offered in the rating dialog. analyticsKey is what the
 * analytics event records for the cause.
 */
enum class RatingCause(val analyticsKey: String) {
    DOWNLOAD_PROBLEMS("download_problems"),
    MISSING_PRODUCTS("missing_products"),
    AR_PROBLEMS("ar_problems"),
    MISSING_PURCHASE("missing_purchase"),
    BUGS("bugs"),
    OTHER("other"),
}
