/*
 * Adds three handlers to the given client, each built with a null argument. A pd.l_2 goes into e_2
 * at td.h_2.h(), and then a pd.o_2 and a pd.r_2 go into f, both at ud.i_2.g().
 */
package app.network.plugins

internal object PluginInstaller : (HttpClient) -> Unit {
    override fun invoke(install: HttpClient) {
        run {
            val pluginField = pd.p_2.a
            val requestPhase = td.h_2.h()
            val interceptors = pd.l_2(null)

            install.e_2.f(requestPhase, interceptors)
        }

        run {
            val responsePhase = ud.i_2.g()
            val interceptor = pd.o_2(null)

            install.f.f(responsePhase, interceptor)
        }

        install.f.f(ud.i_2.g(), pd.r_2(null))
    }
}
