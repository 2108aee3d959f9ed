package showcase

/** Animation timing helpers. */
internal class AnimationTiming private constructor() {
    /**
     * Will compute the delay between two updates, kept between 50 and 500.
     * @return The delay between two updates.
     */
    fun computeDelay(
        from: Int,
        to: Int,
        totalNbPages: Int,
        startTime: Long,
        currentTime: Long
    ): Long =
        if (from > to) {
            // Going backwards always uses the slowest delay.
            500L
        } else {
            val elapsedTime = currentTime - startTime
            val constrainedTime = elapsedTime.coerceIn(50L, 500L)
            if (constrainedTime < 500L) {
                // Half the jump as a percent of all pages, floored at 0.5.
                val halfJumpPercent = maxOf((to - from) * 100.0 / totalNbPages / 2.0, 0.5)
                // E.g. 4 of 20 pages after 200 ms: halfJumpPercent 10, delay 200.
                val delay = 10 * constrainedTime / halfJumpPercent
                val actualDelay =
                    delay.toLong().coerceIn(50L, 500L)
                actualDelay
            } else {
                500L
            }
        }
}
