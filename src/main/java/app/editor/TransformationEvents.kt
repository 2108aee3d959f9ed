package app.editor

import furniture.FurnitureTransformResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The moves of the furnitures in the 3D view (the transformations of their configurations). */
object TransformationEvents {
    private val transforms = PublishSubject.create<FurnitureTransformResult>()

    /** Tells the configurator of [result], the furnitures just moved in the 3D view. */
    @JvmStatic
    fun emit(result: FurnitureTransformResult) {
        transforms.onNext(result)
    }

    /** The furnitures moved in the 3D view, one result a move. */
    @JvmStatic
    fun transformationStatus(): Observable<FurnitureTransformResult> = transforms
}
