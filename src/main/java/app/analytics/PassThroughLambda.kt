package app.analytics

private object PassThroughLambda :
        (Boolean, kj.k_2, Throwable?) -> Boolean {
  /**
   * Only the success flag is returned; response and error are ignored.
   */
  override fun invoke(success: Boolean, response: kj.k_2, error: Throwable?): Boolean = success
}
