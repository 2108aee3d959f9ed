package app.continuation

/** What runs when a continuation is cancelled, with the cause of the cancellation. */
internal abstract class AttributeFactory : (Throwable?) -> Unit
