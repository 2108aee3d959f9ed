package app.home

internal class OrderedEventsSubscriber(private val owner: ConfiguratorFragment) :
    Function0<ve.b_2> {

    /**
     * Returns the result of subscribe, handing each ordered event to ActionInvoker.
     */
    override fun invoke(): ve.b_2 = owner
            .orderedEvents
            .observeOn(te.c_2.d())
            .subscribe(
                ActionInvoker,
            )
}
