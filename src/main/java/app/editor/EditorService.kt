package app.editor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The photo editor of the captures: the results of its edits, as the configurator follows them. */
object EditorService {
    private val results = EditorResults()

    /** The results of the editor's edits, handed over as they are made. */
    @JvmStatic
    fun upEditorResult(): EditorResults = results
}

/** The results of the photo editor's edits (an edited capture each). */
class EditorResults {
    private val subject = PublishSubject.create<Any>()

    /** Hands over [result], an edit the editor made. */
    fun publish(result: Any) {
        subject.onNext(result)
    }

    /** The results, observed on the main thread. */
    fun wrap(): Observable<Any> = subject.hide().observeOn(AndroidSchedulers.mainThread())
}
