package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/** The values of [source], observed on the main thread, where the configurator's state lives. */
fun <T : Any> observe(source: Observable<T>): Observable<T> = source.observeOn(AndroidSchedulers.mainThread())
