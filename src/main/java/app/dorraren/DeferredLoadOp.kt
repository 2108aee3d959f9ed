/*
 * Passes a ContentType bound to the controller into df.f_2, gives Schedulers.io() to h and returns
 * what e gives back.
 */
package app.dorraren

import io.reactivex.rxjava3.schedulers.Schedulers

internal class DeferredLoadOp(
    private val controller: ControllerOperation,
) : Function0<Any> {
    override fun invoke(): Any {
        return df.f_2(
            0,
            ContentType(controller, 0),
        ).h(Schedulers.io()).e()
    }
}
