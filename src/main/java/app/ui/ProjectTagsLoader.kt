package app.ui

import android.content.Context
import app.data.DataLayer
import app.ui2.TitledView
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectTagsLoader(
    private val context: Context,
    private val project: Project,
    private val tags: Map<Int, Taggable>,
    private val callback: TitledView?
) : () -> cf.i_2 {
  override fun invoke(): cf.i_2 {
    // DataLayer.getInstance() must be non-null here, or this throws NullPointerException.
    val tagData = DataLayer.getInstance()!!.localTagData
    val single =
        if_.e(
                if_.c_2(
                        0,
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(
                            1, tagData, Taggable.TaggableType.PROJECT))
                    .i(sf.i_2.a),
                TagAdaptersBuilder(context, project),
                1)
            .i(sf.i_2.a)
            .e(te.c_2.d())
    // Errors go to ThrowableReporter, which gets the callback even when it is null.
    val observer = cf.i_2(0, AutoCompleteAdapterBinder(tags), ThrowableReporter(callback))
    single.g(observer)
    // Returns the same observer passed to single.g.
    return observer
  }
}
