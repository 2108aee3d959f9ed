/*
 * Loads the local project tags on the computation scheduler and maps them through
 * TagAdaptersBuilder. The result is delivered on the Android main thread to
 * AutoCompleteAdapterBinder for the tag fields. Failures go to ThrowableReporter with the optional
 * callback.
 */
package app.ui

import android.content.Context
import app.data.DataLayer
import app.ui2.TitledView
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectTagsLoader(
    private val context: Context,
    private val project: Project?,
    private val tags: Map<TagSection, android.widget.EditText>,
    private val callback: TitledView?
) : () -> io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
  override fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
    // DataLayer.getInstance() must not be null, or !! throws before anything is subscribed.
    val tagData = DataLayer.getInstance()!!.getLocalTagData()
    val single =
        io.reactivex.rxjava3.core.Single.create<Any>(
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(
                            1, tagData, Taggable.TaggableType.PROJECT))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .map(TagAdaptersBuilder(context, project))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    // The observer is returned as a Disposable, so the caller can stop delivery to the views.
    val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(AutoCompleteAdapterBinder(tags), ThrowableReporter(callback))
    single.subscribe(observer)
    return observer
  }
}
