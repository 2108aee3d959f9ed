/*
 * Static helpers, exposed to Java through @JvmStatic and @JvmField, that serve several layers: ray
 * picking over an editable scene tree, PBR material setup into libGDX attribute sets, RGBA pixmap
 * export, SQL text, URL copying and formatting, structural type equality, coroutine start helpers
 * and configuration loading. Several work in pairs: findNearestHit and findFirstHit recurse into
 * every child, typesEqual and nodesEqual call each other per type argument, and applyMaterial
 * feeds each texture through applyAtlasTexture with a per-call load cache. Rows from
 * buildTypeRecords use the column names that queryTypeRows selects. Shared state is one mutable
 * configurator slot plus constant function singletons.
 */
package app.core

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import com.badlogic.gdx.graphics.g3d.Attributes
import app.bootstrap.AppController
import bootstrap.AppPreferences
import io.ktor.utils.io.core.Input as ByteInput
import io.ktor.utils.io.core.readShort
import io.ktor.utils.io.core.Buffer as MemoryBuffer
import io.reactivex.rxjava3.functions.Consumer
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute
import com.badlogic.gdx.utils.ObjectMap
import com.bumptech.glide.c_2
import com.google.common.io.Files
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.PredefinedProject
import common.BitOps
import app.ui.ConfiguratorCallback as ContentSettings
import app.configsync.CatalogLoadTask
import app.configsync.ConfigurationLoadHandler
import configsync.ConfigurationReadTask
import app.configsync.DisposableRegistry
import app.configsync.ErrorMessageConsumer
import app.storage.DefaultConfigurator as Configurator
import app.data.DataLayer
import app.data.TableType
import cache.Database
import storage.StorageAccessors
import app.display.DisplayConfiguration
import editors.LineEditorScreen
import editors.MaskEditorScreen
import editors.WhitePageScreen
import encoding.FileEncoder
import errors.GeometryException
import freeze.FreezeScreen
import freeze.FreezeWhitePageScreen
import freeze.VerticalityScreen
import gdxbridge.GdxPixmap
import gdxbridge.GdxTexture
import geometry.Ray
import importing.ImportException
import io.ktor.utils.io.core.InsufficientSpaceException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.LongConsumer
import io.reactivex.rxjava3.internal.functions.Functions
import json.JsonParser
import app.project2.ProjectRepository as ProjectData
import render.AlphaMode
import material.BooleanProperty
import material.FloatProperty
import material.IntProperty
import material.Material2 as MaterialContainer
import material.MaterialUsage
import material.ShadingModel
import material.TextureProperty
import material.Vector4Property
import math.transform.MatrixValue
import tree.Node
import app.project.ProjectImporter as JsonContent
import pbr.PbrBlendingAttribute
import pbr.PbrColorAttribute
import pbr.PbrFloatAttribute
import pbr.PbrIntAttribute
import pbr.PbrLayerAttribute
import pbr.PbrShadingAttribute
import pbr.PbrTextureAttribute
import pbr.TextureUsageKeys
import kotlinx.coroutines.GlobalScope as DetachedScope
import io.ktor.utils.io.bits.copyTo
import progress.ByteChannelSession
import app.material.MaterialBinding
import app.model.SubNode
import resumption.CreatableContinuation
import resumption.InterceptableContinuation
import app.model.EditableItem
import app.configuration.selection.ConfigurationSelection
import app.math.Point3D
import app.sqlquery.DataType
import app.sqlquery.SortDirection
import app.sqlquery.SqlBuilder
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import app.sqlquery.CursorRowReader as QueryCursor
import cache.Database as SqlDatabase
import suspension.ReceiverStartContinuation
import suspension.RestrictedReceiverStartContinuation
import suspension.RestrictedStartContinuation
import suspension.StartContinuation
import app.cache.tables.TranslationUtils as TranslatedItem
import texturefiles.TextureFile
import com.badlogic.gdx.graphics.Pixmap.Format as PixelFormat
import textures.PixmapSource
import textures.TextureBinder
import textures.TextureFilter
import textures.TextureResolver
import textures.TextureWrap
import typesystem.SimpleTypeRef
import typesystem.TypeContext
import typesystem.TypeRef
import io.ktor.http.ParametersBuilder
import io.ktor.http.parseQueryString
import io.ktor.http.Url
import io.ktor.http.URLBuilder as UrlBuilder
import io.ktor.http.encodedPath
import io.ktor.http.HeaderValueParam as ValueParameter
import com.badlogic.gdx.math.Vector4
import ar.ArScreen
import viewer.ViewerScreen

import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.max

/**
 * Subclasses must supply produceValue and accept, while onResult may be left as its default, which
 * does nothing. Every helper lives in the companion object, so none of them needs an instance.
 */
abstract class CoreUtils {

    abstract fun produceValue(): Any?

    open fun onResult(value: Any?) {}

    abstract fun accept(path: Any?): Boolean

    companion object {

        /**
         * A mutable static slot that starts as null. None of the helpers below read or write it.
         */
        @JvmField
        var cachedConfigurator: Configurator? = null

        /**
         * A single FileEncoder instance, created when the companion is first loaded and shared by
         * every caller.
         */
        @JvmField
        val sharedLogger: FileEncoder = FileEncoder()

        /**
         * toArray returns this shared zero-length array for null or empty input, so those cases
         * allocate nothing.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Node> = emptyArray()

        /**
         * RxJava's identity function, which hands back its input unchanged.
         */
        @JvmField
        val sharedSerializer: io.reactivex.rxjava3.functions.Function<Any, Any> = Functions.identity()

        /**
         * RxJava's empty Runnable: running it does nothing.
         */
        @JvmField
        val sharedDecoder: Runnable = Functions.EMPTY_RUNNABLE

        /**
         * RxJava's empty Action: run does nothing and throws nothing.
         */
        @JvmField
        val sharedReader: Action = Functions.EMPTY_ACTION

        /**
         * RxJava's empty Consumer, which ignores every value it receives.
         */
        @JvmField
        val sharedWriter: io.reactivex.rxjava3.functions.Consumer<Any> = Functions.emptyConsumer()

        /**
         * RxJava's ERROR_CONSUMER, which passes each Throwable to the global RxJavaPlugins error
         * handler.
         */
        @JvmField
        val sharedMapper: io.reactivex.rxjava3.functions.Consumer<Throwable> = Functions.ERROR_CONSUMER

        /**
         * RxJava's ON_ERROR_MISSING consumer, which wraps the Throwable as an
         * OnErrorNotImplementedException before reporting it globally.
         */
        @JvmField
        val sharedFactory: io.reactivex.rxjava3.functions.Consumer<Throwable> = Functions.ON_ERROR_MISSING

        /**
         * Natural ascending order for any Comparable, built once so callers can share it.
         */
        @JvmField
        val ascendingOrder: Comparator<Comparable<Any>> = naturalOrder()

        /**
         * The reverse of natural order, so larger values sort first.
         */
        @JvmField
        val descendingOrder: Comparator<Comparable<Any>> = reverseOrder()

        /**
         * RxJava's empty LongConsumer, which ignores the value it receives.
         */
        @JvmField
        val sharedCodec: LongConsumer = Functions.EMPTY_LONG_CONSUMER

        /**
         * Quietly does nothing if the configuration has no predefined project or the project file
         * resolves to no path. Otherwise it reads and parses the JSON file, reads its projects
         * through a DataLayer and stores the single result on the predefined project. Fails with
         * NullPointerException if AppController.instance is unset.
         */
        @JvmStatic
        fun loadProjectFromFile(configuration: Configuration) {
            val predefinedProject: PredefinedProject = configuration.predefinedProject() ?: return
            val path = Model.files().file(predefinedProject.projectFile()) ?: return
            // Reads the whole file in one go, decoded with the platform's default charset rather
            // than a fixed one.
            val parsedContent = JsonParser.parse(Files.asCharSource(File(path), Charset.defaultCharset()).read())
            val dataLayer = DataLayer(JsonContent(parsedContent), AppController.instance!!)
            val projectData = dataLayer.table(TableType.PROJECTS) as ProjectData
            // Dependencies are not loaded here, and no filter is applied, so every project in the
            // JSON is returned.
            val parseToItemArray = projectData.readProjects(loadDependencies = false, filter = null)
            // The JSON must hold exactly one project. Zero projects or two projects both throw
            // ImportException, and the message includes the count found.
            if (parseToItemArray.size != 1) throw ImportException("Extracted ${parseToItemArray.size} projects from json file !")
            val project: Project = parseToItemArray.get(0) as Project
            // Every configuration of the imported project records the source configuration's
            // furniture as its origin.
            project.allConfigurations().forEach {
                it.predefinedProjectOrigin = configuration.furniture()
            }
            // Assigned only after the count check and the origin stamping both pass, so a failed
            // import leaves loadedProject unchanged.
            predefinedProject.loadedProject = project
        }

        /**
         * Depth-first search for the closest valid hit. A child's own hit that is no farther than
         * the best found so far is kept, and its subtree is then skipped. Otherwise the subtree is
         * searched and the nearer of the own hit and the nested hit is kept. Each recursive call
         * gets the original world-space ray, so each level transforms it by its own parent's
         * matrix only.
         */
        @JvmStatic
        fun findNearestHit(input: Ray, parent: EditableItem): HitResult {
            // Sentinel with infinite distance, so the first valid hit at any finite distance beats
            // it.
            var bestHit = HitResult(Float.POSITIVE_INFINITY, "")

            for (child in parent.getChildren()) {
                val editableItem = child as EditableItem
                var hit = HitResult.NONE

                // Children without a controller, and children whose parent model id is
                // Material__Shadow, are never intersected. The casts require every child to be an
                // EditableItem and every parent to be a SubNode.
                if (editableItem.getController() != null && (editableItem.getParent() as SubNode).model.id != "Material__Shadow") {
                    // Bring the ray into the parent's local space
                    val ray = Ray(input.origin, input.direction)
                    val matrix4 = MatrixValue(parent.getModel())
                    // Inverting the parent's model matrix gives the mapping from world space into
                    // the parent's local space.
                    matrix4.invert()

                    val tmp = ray.origin
                    // The origin is a point, so it gets the full inverse, translation included.
                    tmp.multiply(matrix4)

                    // Translation is removed before the direction is transformed, because a
                    // direction must not be shifted. Normalising afterwards undoes any length
                    // change caused by scale in the matrix.
                    matrix4.setTranslation(0f, 0f, 0f)

                    ray.direction.multiply(matrix4)
                    ray.direction.normalize()

                    // The controller must be a MaterialBinding, and its intersect works on the
                    // local-space ray.
                    hit = (editableItem.getController() as MaterialBinding).intersect(ray)
                    // Every hit from this child is labelled with its parent's model id.
                    hit.id = (editableItem.getParent() as SubNode).model.id
                }

                // Example: the best so far is 5.0 and this child hits at 3.0. The hit is valid and
                // no farther, so it is taken and the child's subtree is skipped. With no own hit,
                // or one at 7.0, the subtree is searched and the nearer result wins.
                val hit2: HitResult = if (hit.isValid() && hit.distance <= bestHit.distance) {
                    hit
                } else {
                    val nested = findNearestHit(input = input, parent = editableItem)
                    if (hit.distance < nested.distance) hit else nested
                }

                // The comparison is strict, so when two distances tie, the child visited first
                // keeps its place.
                if (hit2.isValid() && hit2.distance < bestHit.distance) {
                    bestHit = hit2
                }
            }

            // If no valid hit came up, NONE is returned instead of the infinite sentinel.
            return if (bestHit.isValid()) bestHit else HitResult.NONE
        }

        /**
         * Uses the same traversal and filtering as findNearestHit, but tests mesh triangles
         * directly and returns the first valid hit in depth-first order. A child's own mesh is
         * tested before its subtree. The result is the earliest hit found, not the nearest one.
         */
        @JvmStatic
        fun findFirstHit(input: Ray, parent: EditableItem): HitResult {
            for (child in parent.getChildren()) {
                val editableItem = child as EditableItem
                var hit = HitResult.NONE

                if (editableItem.getController() != null && (editableItem.getParent() as SubNode).model.id != "Material__Shadow") {
                    // Bring the ray into the parent's local space
                    val ray = Ray(input.origin, input.direction)
                    val matrix4 = MatrixValue(parent.getModel())
                    matrix4.invert()

                    val tmp = ray.origin
                    tmp.multiply(matrix4)

                    matrix4.setTranslation(0f, 0f, 0f)

                    ray.direction.multiply(matrix4)
                    ray.direction.normalize()

                    val materialBinding = editableItem.getController() as MaterialBinding
                    // Reads the raw mesh buffers, then converts byte sizes into float counts by
                    // dividing by four. Example: a 32-byte vertex with position at byte 12 gives 8
                    // floats per vertex and a position offset of 3 floats.
                    val renderable = materialBinding.meshPart
                    val vertices = renderable.mesh.getVerticesBuffer()
                    val indices = renderable.mesh.getIndicesBuffer()
                    // The attribute fetched with key 1 is used as the vertex position, and its
                    // offset is read from it.
                    val posAttr = renderable.mesh.getVertexAttribute(1)
                    val posFloatOffset = posAttr.offset / 4
                    val vertexSize = renderable.mesh.getVertexSize() / 4
                    val indicesOffset = renderable.offset
                    val indicesSize = renderable.size

                    // Each vertex is read as exactly three floats, so any other component count
                    // throws.
                    if (posAttr.numComponents != 3) {
                        throw GeometryException(CoreUtils::class.java, "Need regular triangles")
                    }

                    // Testing the bounding box first avoids walking every triangle when the ray
                    // misses the whole part.
                    if (materialBinding.bounds.intersects(ray)) {
                        var edgeA = Point3D(0f, 0f, 0f)
                        var edgeB = Point3D(0f, 0f, 0f)
                        var triVertex = Point3D(0f, 0f, 0f)

                        // Working Point3D holders are reused for every triangle instead of being
                        // allocated per triangle.
                        var i = 0
                        while (i < indicesSize) {
                            // The index buffer holds 16-bit values. Masking with 0xFFFF reads them
                            // as unsigned, so a stored -1 becomes 65535 instead of a negative
                            // index.
                            val idx0 = (indices.get(indicesOffset + i).toInt() and 0xFFFF) * vertexSize + posFloatOffset
                            val idx1 = (indices.get(indicesOffset + i + 1).toInt() and 0xFFFF) * vertexSize + posFloatOffset
                            val idx2 = (indices.get(indicesOffset + i + 2).toInt() and 0xFFFF) * vertexSize + posFloatOffset

                            edgeA.set(vertices.get(idx0), vertices.get(idx0 + 1), vertices.get(idx0 + 2))
                            edgeB.set(vertices.get(idx1), vertices.get(idx1 + 1), vertices.get(idx1 + 2))
                            triVertex.set(vertices.get(idx2), vertices.get(idx2 + 1), vertices.get(idx2 + 2))

                            // Only a positive distance counts as a hit. The loop stops at the
                            // first triangle hit in index order, which is not necessarily the
                            // nearest triangle.
                            val dist = MaterialBinding.intersectTriangle(ray, edgeA, edgeB, triVertex)
                            if (dist > 0f) {
                                hit = HitResult(dist, "")
                                break
                            }

                            // Advances one triangle at a time, which assumes a plain triangle list
                            // in the index range.
                            i += 3
                        }
                    }

                    // The id is set even when no triangle was hit, in which case it lands on the
                    // NONE value.
                    hit.id = (editableItem.getParent() as SubNode).model.id
                }

                // The child's own hit is returned before its subtree is ever searched.
                if (hit.isValid()) {
                    return hit
                }

                // The search recurses with the original world-space ray, just as findNearestHit
                // does.
                hit = findFirstHit(input = input, parent = editableItem)
                if (hit.isValid()) {
                    return hit
                }
            }

            return HitResult.NONE
        }

        /**
         * Builds a single-row list that maps a type's id, reference, translated name and raw
         * hbm_id to the columns _id, ref, n and hbm_id. These are the same column names that
         * queryTypeRows selects.
         */
        @JvmStatic
        fun buildTypeRecords(type: ValueMap): ArrayList<ValuesBuilder> {
            val records = ArrayList<ValuesBuilder>()
            // Translations are loaded, so name comes back translated, while hbm_id is read
            // untranslated.
            val item = with(TranslatedItem) { type.toTranslatedValues(loadTranslations = true) }
            val builder = ValuesBuilder()
            builder.putLong("_id", type.getLong("id"))
            builder.putString("ref", type.getString("reference"))
            builder.putString("n", item.getTranslated("name"))
            builder.putString("hbm_id", item.getRaw("hbm_id"))
            records.add(builder)
            return records
        }

        /**
         * Registers a task under the key ProjectDownload only when the configuration has a
         * predefined project. In every other case the load handler runs at once, on the calling
         * thread, and the error consumer built beforehand goes unused.
         */
        @JvmStatic
        fun subscribeConfigurationDownload(
            subscription: DisposableRegistry,
            configuration: Configuration,
            settings: ContentSettings?,
            refreshCallback: Consumer<*>?
        ) {
            val onError = ErrorMessageConsumer(refreshCallback)
            val accept = ConfigurationLoadHandler(configuration, settings, refreshCallback)

            if (configuration.predefinedProject() != null) {
                subscription.add(
                    "ProjectDownload",
                    CatalogLoadTask(configuration, accept, onError)
                )
            } else {
                accept.accept(configuration)
            }
        }

        @JvmStatic
        fun readShort(input: ByteInput): Short {
            // Ktor's own reader: two bytes, big-endian, from the head or across chunks.
            return input.readShort()
        }

        /**
         * Selects _id, ref, n and hbm_id from the typeName table, filtered to the given ids. The
         * four DataType values must keep the same order as the selected columns. A null database
         * fails at the cast.
         */
        @JvmStatic
        fun queryTypeRows(database: Database?, typeName: String?, typeIds: Set<Any>): QueryCursor {
            val builder = SqlBuilder.create(200)
            builder.select(typeName, true, "_id", "ref", "n", "hbm_id")
            builder.from(typeName)
            builder.whereIn(typeName, "_id", typeIds)
            val sql = builder.toString()
            return (database as SqlDatabase).query(
                sql,
                DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING
            )
        }

        /**
         * Returns null when the pixmap or file name is null, when the directory cannot be created,
         * when writing fails (the stack trace is printed), or when no file exists afterwards. A
         * pixmap that is not RGBA8888 throws before the try block. An existing file that cannot be
         * deleted throws IllegalStateException.
         */
        @JvmStatic
        fun saveBitmapToFile(
            pixmap: PixmapSource?,
            directory: File,
            fileName: String?,
            flipY: Boolean,
            hasAlpha: Boolean
        ): File? {
            if (pixmap == null || fileName == null) {
                return null
            }

            val src = pixmap as GdxPixmap
            if (src.getFormat() != PixelFormat.RGBA8888) {
                throw IllegalArgumentException("Unsupported pixmap format : ${src.getFormat()}")
            }

            if (!directory.exists() && !directory.mkdirs()) {
                return null
            }

            // The output path is built by joining the directory and file name with '/'.
            val output = File("${directory.toString()}/$fileName")
            if (output.exists()) {
                check(output.delete()) {
                    "File already exists and cannot be deleted ! ${output.absolutePath}"
                }
            }

            return try {
                val width = src.getWidth()
                val height = src.getHeight()
                // The array holds one packed ARGB int per pixel.
                val argb = IntArray(width * height)
                var x = 0
                // When flipping, writing starts on the last row and moves upward. Example: with
                // height 4, source rows 0 to 3 land on rows 3, 2, 1, 0.
                var y = if (flipY) height - 1 else 0
                val dir = if (flipY) -1 else 1
                var pos = y * width

                val rgba = src.pixmap.getPixels()
                (rgba as Buffer).rewind()
                val bytes = ByteArray(rgba.remaining())
                rgba.get(bytes)

                // RGBA bytes to ARGB ints, row order reversed when flipping
                var index = 0
                // Each group of four bytes is one pixel. The bound keeps index+3 inside the array.
                // Example: 8 bytes are read at index 0 and index 4.
                while (index < bytes.size - 3) {
                    // Each mask keeps only its own channel's byte. Example: bytes 0x12, 0x34,
                    // 0x56, 0x78 with alpha give 0x78123456.
                    val r = BitOps.shiftLeft(bytes[index], 16) and 0x00FF0000
                    val g = BitOps.shiftLeft(bytes[index + 1], 8) and 0x0000FF00
                    val b = bytes[index + 2].toInt() and 0x000000FF
                    val a = if (hasAlpha) {
                        // -0x1000000 equals 0xFF000000. When hasAlpha is false, every pixel is
                        // therefore fully opaque.
                        BitOps.shiftLeft(bytes[index + 3], 24) and -0x1000000
                    } else {
                        -0x1000000
                    }

                    argb[pos + x] = r or g or b or a
                    x++
                    if (x == width) {
                        y += dir
                        pos = y * width
                        x = 0
                    }
                    index += 4
                }

                val result = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
                // PNG keeps the alpha channel. JPEG is used for opaque output, and Android ignores
                // the quality value of 96 for PNG.
                val format = if (hasAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                FileOutputStream(output).use { stream ->
                    result.compress(format, 96, stream)
                }
                // Recycling frees the Bitmap's pixel memory once it has been written.
                result.recycle()
                if (output.exists()) output else null
            } catch (t: Exception) {
                t.printStackTrace()
                null
            }
        }

        /**
         * Checks structural equality of two simple types: argument count, nullable mark,
         * definitely-not-null form and constructor. Then each argument is compared, recursing
         * through typesEqual, so nesting like A<B<C>> is compared at every level.
         */
        @JvmStatic
        fun nodesEqual(
            context: TypeContext,
            firstNode: SimpleTypeRef,
            secondNode: SimpleTypeRef
        ): Boolean {
            if (context.argumentCount(firstNode) != context.argumentCount(secondNode)) return false
            if (context.isMarkedNullable(firstNode) != context.isMarkedNullable(secondNode)) return false
            // Either both types have a definitely-not-null form or neither does.
            if ((context.asDefinitelyNotNull(firstNode) == null) != (context.asDefinitelyNotNull(secondNode) == null)) return false
            val kindEquals = context.sameConstructors(context.constructorOf(firstNode), context.constructorOf(secondNode))
            if (!kindEquals) return false
            // identicalArguments lets the per-argument loop be skipped when the context already
            // reports matching arguments.
            if (context.identicalArguments(firstNode, secondNode)) return true

            val count = context.argumentCount(firstNode)
            var index = 0
            while (index < count) {
                val firstStreamId = context.argumentAt(firstNode, index)
                val secondStreamId = context.argumentAt(secondNode, index)
                // A star projection has no variance or type, so both arguments must be stars or
                // both must not be.
                if (context.isStarProjection(firstStreamId) != context.isStarProjection(secondStreamId)) return false
                if (!context.isStarProjection(firstStreamId)) {
                    if (context.varianceOf(firstStreamId) != context.varianceOf(secondStreamId)) return false
                    // typesEqual may call back into nodesEqual, which makes the comparison
                    // mutually recursive.
                    if (!typesEqual(context, context.typeOf(firstStreamId), context.typeOf(secondStreamId))) return false
                }
                index++
            }

            return true
        }

        /**
         * Returns true at once for the same reference. Two simple types are compared by
         * nodesEqual, and two flexible types must match on both their lower and upper bounds. A
         * simple type against a flexible one, or any other pair, gives false.
         */
        @JvmStatic
        fun typesEqual(context: TypeContext, lhs: TypeRef, rhs: TypeRef): Boolean {
            if (lhs === rhs) return true
            val lhsSubNode = context.asSimpleType(lhs)
            val rhsSubNode = context.asSimpleType(rhs)
            if (lhsSubNode != null && rhsSubNode != null) {
                return nodesEqual(context, lhsSubNode, rhsSubNode)
            }

            val lhsListNode = context.asFlexibleType(lhs)
            val rhsListNode = context.asFlexibleType(rhs)
            if (lhsListNode != null && rhsListNode != null) {
                // The lower bounds are compared first, and && skips the upper-bound check if they
                // already differ.
                val elementMatches = nodesEqual(context, context.lowerBound(lhsListNode),
                context.lowerBound(rhsListNode))
                return elementMatches && nodesEqual(context, context.upperBound(lhsListNode),
                    context.upperBound(rhsListNode))
            }

            return false
        }

        /**
         * Copies every part of the URL into the builder in its encoded form, so nothing is encoded
         * a second time. The query is re-parsed without decoding into a new ParametersBuilder,
         * which replaces the builder's parameters. trailingQuery keeps a bare '?' when the query
         * is empty.
         */
        @JvmStatic
        fun applyUrlComponents(builder: UrlBuilder, url: Url) {
            builder.protocol = url.protocol
            builder.host = url.host
            builder.port = url.port

            builder.encodedPath = url.encodedPath
            builder.encodedUser = url.encodedUser
            builder.encodedPassword = url.encodedPassword

            val segments = ParametersBuilder()
            segments.appendAll(parseQueryString(url.encodedQuery, decode = false))
            builder.encodedParameters = segments

            builder.encodedFragment = url.encodedFragment
            builder.trailingQuery = url.trailingQuery
        }

        /**
         * Bridges the suspend writeFully call to continuation-passing style. It starts on the
         * caller's thread with no dispatcher. If the write suspends, the COROUTINE_SUSPENDED
         * marker is returned and must be passed up unchanged, and the continuation is resumed
         * later. Otherwise Unit is returned.
         */
        @JvmStatic
        fun ByteWriteChannel.writeBytes(
            bytes: ByteArray,
            continuation: Continuation<Any?>
        ): Any? {
            val result = (suspend { writeFully(bytes, 0, bytes.size) })
                .startCoroutineUninterceptedOrReturn(continuation)
            if (result === COROUTINE_SUSPENDED) {
                return result
            }

            return Unit
        }

        /**
         * Copies all remaining bytes of source into this buffer at its write position, then
         * commits them. The space check runs before any copying. Example: limit 100, write
         * position 90 and 16 bytes remaining throws with 16 needed and 10 available.
         */
        @JvmStatic
        fun MemoryBuffer.writeBuffer(source: ByteBuffer) {
            val length = source.remaining()
            val writePosition = this.writePosition
            val bufferRemaining = this.limit - writePosition
            if (bufferRemaining < length) {
                throw InsufficientSpaceException("buffer content", length, bufferRemaining)
            }

            source.copyTo(this.memory, writePosition)
            // Moves the write position forward by the copied length, so the next write or read
            // sees these bytes.
            this.commitWritten(length)
        }

        /**
         * Throws IllegalArgumentException unless both size and step are positive. The message is
         * built only on failure. Example: size 0 and step 0 give the single-value message, while
         * size 3 and step -1 give the Both message.
         */
        @JvmStatic
        fun requireSizeAndStep(size: Int, step: Int) {
            require(size > 0 && step > 0) {
                if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
            }
        }

        @JvmStatic
        fun ByteWriteChannel.closeWriter() {
            // Closing with a null cause ends the channel normally, so readers see end of stream
            // rather than an error.
            this.close(null)
        }

        /**
         * Null or empty input returns the shared EMPTY_ARRAY. Any other input returns a new array
         * holding the list's elements in order.
         */
        @JvmStatic
        fun toArray(source: List<Node>?): Array<Node> {
            if (source != null && source.isNotEmpty()) {
                val array = source.toTypedArray()
                if (array != null) return array
            }
            return EMPTY_ARRAY
        }

        /**
         * Reads the configuration of the furniture (see subscribeConfigurationReading).
         */
        @JvmStatic
        fun loadFurniture(
            furnitureId: Long,
            information: ParametricInformation?,
            subscription: DisposableRegistry,
            readCallback: Consumer<*>?,
            onError: Consumer<*>
        ) = subscribeConfigurationReading(furnitureId, information, subscription, readCallback, onError)

        /**
         * Registers a ConfigurationReadTask under the key ConfigurationReading, passing tagId as
         * the task's id. loadFurniture forwards its furnitureId here unchanged.
         */
        @JvmStatic
        fun subscribeConfigurationReading(
            tagId: Long,
            information: ParametricInformation?,
            subscription: DisposableRegistry,
            readCallback: Consumer<*>?,
            onError: Consumer<*>
        ) {
            subscription.add(
                "ConfigurationReading",
                ConfigurationReadTask(tagId, information, readCallback, onError)
            )
        }

        /**
         * The POI check comes first, so a modular configuration that also forces POI gets the POI
         * configuration. Among the remaining modular configurations, the in-app flag chooses
         * between the two modular sources. Everything else gets the standard configuration.
         */
        @JvmStatic
        fun resolveConfigurator(configuration: Configuration): DisplayConfiguration {
            return when {
                configuration.isForcingPOIUsage(true) -> {
                    AppController.poiConfiguration().value
                }

                configuration.isModular() -> {
                    if (ModelConfiguration.isConfiguratorInAppModularConfigEnabled) {
                        AppController.inAppModularConfiguration().value
                    } else {
                        AppController.modularConfiguration().value
                    }
                }

                else -> {
                    AppController.standardConfiguration().value
                }
            }
        }

        /**
         * Builds a continuation for this suspend lambda without starting or intercepting it, so
         * the caller must resume it. A lambda that implements CreatableContinuation builds its
         * own. Otherwise the restricted wrapper is used only when the context is exactly
         * EmptyCoroutineContext.
         */
        @JvmStatic
        fun Function1<Continuation<Any?>, Any?>.createCoroutineUnintercepted(completion: Continuation<Any?>): Continuation<Any?> {
            return if (this is CreatableContinuation) {
                create(completion)
            } else {
                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    RestrictedStartContinuation(this, completion)
                } else {
                    StartContinuation(completion, context, this)
                }
            }
        }

        /**
         * The same as createCoroutineUnintercepted, except that the receiver is bound into the
         * continuation so the lambda runs with it.
         */
        @JvmStatic
        fun <R> Function2<R, Continuation<Any?>, Any?>.createCoroutineWithValue(
            receiver: R,
            completion: Continuation<Any?>
        ): Continuation<Any?> {
            return if (this is CreatableContinuation) {
                create(receiver, completion)
            } else {
                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    RestrictedReceiverStartContinuation(this, receiver, completion)
                } else {
                    ReceiverStartContinuation(completion, context, this, receiver)
                }
            }
        }

        /**
         * Builds the index name from the table name and every column name, then applies one sort
         * direction to every column. Example: items, ASC, a, b gives CREATE INDEX IF NOT EXISTS
         * items_a_b_idx ON items(a ASC,b ASC). Running it again is a no-op once the index exists.
         */
        @JvmStatic
        fun createIndexSql(tableName: String?, orderBy: SortDirection, vararg columns: String): String {
            val direction = when (orderBy) {
                SortDirection.ASC -> " ASC"
                SortDirection.DESC -> " DESC"
                else -> throw IllegalArgumentException("Unsuported order by : $orderBy")
            }
            val builder = StringBuilder("CREATE INDEX IF NOT EXISTS ").append(tableName).append("_")
            columns.forEach { column ->
                builder.append(column).append("_")
            }
            builder.append("idx ON ").append(tableName).append("(")

            // A comma is written before every column except the first.
            var separate = false
            columns.forEach { column ->
                if (separate) {
                    builder.append(",")
                }
                builder.append(column).append(direction)
                separate = true
            }

            return builder.append(")").toString()
        }

        /**
         * Filter and wrap come from the texture file, but any tile count above 1 replaces them
         * with mirrored repeat and mipmapped filtering. Offset defaults to 0 and scale to 1. Crop
         * defaults to the texture's pixel size. Each region side is 1/tiles, so 4 tiles give 0.25.
         */
        @JvmStatic
        fun applyAtlasTexture(
            binder: TextureBinder,
            texture: TextureFile,
            textureKey: Long,
            tiles: Int,
            attributes: Attributes
        ) {
            binder.setFilter(texture.minFilter, texture.magFilter)
            binder.setWrap(texture.wrapU, texture.wrapV)

            if (tiles > 1) {
                binder.setWrap(TextureWrap.MIRRORED_REPEAT, TextureWrap.MIRRORED_REPEAT)
                binder.setFilter(TextureFilter.NEAREST_MIPMAP_LINEAR, TextureFilter.LINEAR)
            }

            val uvTranslation = texture.uvOffset
            val translateX = uvTranslation?.x ?: 0f
            val translateY = uvTranslation?.y ?: 0f

            val uvScaling = texture.uvScale
            val scaleX = uvScaling?.x ?: 1f
            val scaleY = uvScaling?.y ?: 1f

            val cropWidth = texture.cropSize?.x ?: binder.getWidth().toFloat()
            val cropHeight = texture.cropSize?.y ?: binder.getHeight().toFloat()

            val usageIndex = texture.usageIndex
            // The binder must be a GdxTexture. Its usageIndex and size are set directly on it, so
            // a texture shared by several usages keeps the values from the last call.
            val gdxTexture = binder as GdxTexture
            gdxTexture.usageIndex = usageIndex

            val description = gdxTexture.size
            description.x = cropWidth
            description.y = cropHeight

            val attribute = PbrTextureAttribute(textureKey, gdxTexture, translateX, translateY, scaleX, scaleY, texture.uvIndex)
            attribute.regionWidth = 1f / tiles
            attribute.regionX = 0f
            attribute.regionHeight = 1f / tiles
            attribute.regionScale = 1f
            attributes.set(attribute)
        }

        /**
         * Returns the catalog's own mode, except that USE_COMPANY_VALUE is replaced by the mode of
         * the catalog's company. The !! throws when the catalog has no company. The company's mode
         * is returned as is, without checking it again.
         */
        @JvmStatic
        fun modeFromCatalog(catalog: Catalog): Mode3d {
            var mode = catalog.getVisualizationMode()

            if (mode == Mode3d.USE_COMPANY_VALUE) {
                val company = StorageAccessors.current().companyOf(catalog)!!
                mode = company.getVisualizationMode()
            }

            return mode
        }

        /**
         * Several modes share one screen: ERASER, FREEZE and FREEZE_PRECOMPUTED all map to
         * FreezeScreen. Any mode not listed, such as SERVER_DEFAULT, falls back to the viewer.
         */
        @JvmStatic
        fun getModeLayoutId(mode: Mode3d): Int {
            return when (mode) {
                Mode3d.AR                                         -> ArScreen.MODE_ID
                Mode3d.FREEZE_WHITE_PAGE                          -> FreezeWhitePageScreen.MODE_ID
                Mode3d.WHITEPAGE_CAMERA, Mode3d.WHITEPAGE_EDITOR  -> WhitePageScreen.MODE_ID
                Mode3d.MASK_EDITOR                                -> MaskEditorScreen.MODE_ID
                Mode3d.ERASER, Mode3d.FREEZE, Mode3d.FREEZE_PRECOMPUTED -> FreezeScreen.MODE_ID
                Mode3d.LINE_EDITOR                                -> LineEditorScreen.MODE_ID
                Mode3d.VERTICALITY                                -> VerticalityScreen.MODE_ID
                Mode3d.VIEWER                                     -> ViewerScreen.MODE_ID
                else                                              -> ViewerScreen.MODE_ID
            }
        }

        /**
         * Converts a material into PBR attributes. It always sets the shading model, the drawable
         * layer and the environment value, and sets each other property only when present. The
         * atlas texture is handled first because its frame count becomes the tile count for every
         * other texture. Within one call, textures are loaded once per path.
         */
        @JvmStatic
        fun applyMaterial(
            materialContainer: MaterialContainer,
            textureFactory: TextureResolver,
            attributes: Attributes,
            drawableLayerIndex: Int
        ) {
            var color: Vector4
            var textureName: String
            var loadedTexture: TextureBinder
            var multiplier: Float

            val shadingModel = ShadingModel.PBR
            attributes.set(PbrShadingAttribute(shadingModel))
            attributes.set(PbrLayerAttribute(PbrLayerAttribute.DRAWABLE_LAYER, drawableLayerIndex))
            // Values are looked up by MaterialUsage key and cast to the expected property type. A
            // present value of the wrong type throws.
            val usages = materialContainer.attributes

            // diffuse
            val diffuseUsage = usages[MaterialUsage.DIFFUSE_USAGE] as Vector4Property?
            if (diffuseUsage != null) {
                color = diffuseUsage.value as Vector4
                attributes.set(
                    PbrColorAttribute(
                        ColorAttribute.Diffuse,
                        color.x, color.y, color.z, color.w
                    )
                )
            }

            // roughness
            val roughUsage = usages[MaterialUsage.ROUGHNESS_USAGE] as FloatProperty?
            if (roughUsage != null) {
                multiplier = roughUsage.value as Float
                // An out-of-range value is only logged and is still applied. Example: a roughness
                // of 1.2 logs a message and sets 1.2.
                if (multiplier < 0.0f || multiplier > 1.0f) {
                    c_2.v("[MaterialDataConvertorPBR] : Error while loading roughness value : value is not between [0 - 1] bound.")
                }
                attributes.set(PbrFloatAttribute(PbrFloatAttribute.ROUGHNESS, multiplier))
            }

            // metallic
            val metallicUsage = usages[MaterialUsage.METALLIC_USAGE] as FloatProperty?
            if (metallicUsage != null) {
                multiplier = metallicUsage.value as Float
                // The same bound check as roughness: it only logs, and the metallic value is
                // applied unchanged.
                if (multiplier < 0.0f || multiplier > 1.0f) {
                    c_2.v("[MaterialDataConvertorPBR] : Error while loading metallic value : value is not between [0 - 1] bound.")
                }
                attributes.set(PbrFloatAttribute(PbrFloatAttribute.METALLIC, multiplier))
            }

            // emissive
            val emissiveUsage = usages[MaterialUsage.EMISSIVE_USAGE] as Vector4Property?
            if (emissiveUsage != null) {
                color = emissiveUsage.value as Vector4
                attributes.set(
                    PbrColorAttribute(
                        ColorAttribute.Emissive,
                        color.x, color.y, color.z, color.w
                    )
                )
            }

            // alpha mask
            val alphaMaskUsage = usages[MaterialUsage.ALPHA_MASK_USAGE] as FloatProperty?
            if (alphaMaskUsage != null) {
                multiplier = alphaMaskUsage.value as Float
                // Logs when the alpha mask is outside 0 to 1, then sets the value anyway as the
                // AlphaTest threshold.
                if (multiplier < 0.0f || multiplier > 1.0f) {
                    c_2.v("[MaterialDataConvertorPBR] : Error while loading alpha_mask value  : value is not between [0 - 1] bound.")
                }
                attributes.set(PbrFloatAttribute(FloatAttribute.AlphaTest, multiplier))
            }

            // environment coeff
            val envCoeff = usages[MaterialUsage.ENVIRONMENT_COEFF] as FloatProperty?
            if (envCoeff != null) {
                multiplier = envCoeff.value as Float
                // Because of the default of 1.0 in the else branch, the environment attribute is
                // always present after this call.
                attributes.set(PbrFloatAttribute(PbrFloatAttribute.ENVIRONMENT, multiplier))
            } else {
                // environment coeff default value
                attributes.set(PbrFloatAttribute(PbrFloatAttribute.ENVIRONMENT, 1.0f))
            }

            // double sided
            val doubleSidedUsage = usages[MaterialUsage.DOUBLE_SIDED_USAGE] as BooleanProperty?
            if (doubleSidedUsage != null && doubleSidedUsage.value as Boolean) {
                // A cull-face value of 0 turns culling off so back faces are drawn. When
                // double-sided is false or absent, no cull-face attribute is set.
                attributes.set(PbrIntAttribute(IntAttribute.CullFace, 0))
            }

            // alpha mode
            when (materialContainer.alphaMode) {
                // The default mode passes null. Any mode not listed leaves the blending attributes
                // untouched.
                AlphaMode.ALPHA_MODE_DEFAULT -> attributes.set(PbrBlendingAttribute(null as Any?))
                AlphaMode.ALPHA_MODE_ADD -> attributes.set(PbrBlendingAttribute(1, GLES20.GL_ONE, 1f))
                AlphaMode.ALPHA_MODE_MULT -> attributes.set(PbrBlendingAttribute(0, GLES20.GL_SRC_COLOR, 1f))
                else -> {}
            }

            // number of atlas frames
            var nbAtlasTextureFrames = 1

            // key : texturePath ; value : loadedTexture
            val alreadyBoundTextures = ObjectMap<String, Any?>()

            // atlas textures
            val atlasUsage = usages[MaterialUsage.ATLAS_TEXTURE_USAGE]
            // The atlas is bound with one tile, and its frame count is read only after the texture
            // is applied.
            if (atlasUsage != null) {
                val atlas = atlasUsage as TextureProperty
                // The key is the texture path, so two usages that point at one file share one
                // loaded texture.
                textureName = (atlas.value as TextureFile).path
                if (!alreadyBoundTextures.containsKey(textureName)) {
                    loadedTexture = textureFactory.load(textureName)
                    alreadyBoundTextures.put(textureName, loadedTexture)
                }
                applyAtlasTexture(
                    (alreadyBoundTextures.get(textureName) as TextureBinder),
                    atlas.value as TextureFile,
                    PbrTextureAttribute.ATLAS,
                    1, attributes
                )
                // When an atlas is present, NB_ATLAS_TEXTURE_USAGE must also be present as an
                // IntProperty. If it is missing, the non-null cast throws.
                nbAtlasTextureFrames =
                    (usages[MaterialUsage.NB_ATLAS_TEXTURE_USAGE] as IntProperty).value as Int
                attributes.set(PbrIntAttribute(PbrIntAttribute.ATLAS_FRAMES, nbAtlasTextureFrames))
            }

            // textures
            for (usageType in (usages as Map<*, *>).entries) {
                // Entries that are not textures are skipped, and so is the atlas entry already
                // handled above.
                if (usageType.value !is TextureProperty || usageType.key == MaterialUsage.ATLAS_TEXTURE_USAGE) {
                    continue
                }
                val texture = usageType.value as TextureProperty
                textureName = (texture.value as TextureFile).path
                // The path is loaded only on first use within this call, and later usages reuse
                // the cached binder.
                if (!alreadyBoundTextures.containsKey(textureName)) {
                    loadedTexture = textureFactory.load(textureName)
                    alreadyBoundTextures.put(textureName, loadedTexture)
                }
                // Every other texture gets the atlas frame count as its tile count, and keyFor
                // turns the usage key into the attribute type.
                applyAtlasTexture(
                    (alreadyBoundTextures.get(textureName) as TextureBinder),
                    texture.value as TextureFile,
                    TextureUsageKeys.keyFor(usageType.key),
                    nbAtlasTextureFrames, attributes
                )
            }
        }

        @JvmStatic
        fun toFileUrl(filePath: String?): String = "file:$filePath"

        @JvmStatic
        fun getFileName(filePath: String?): String {
            // Returns the text after the last dot of the last path segment, or an empty string
            // when there is none. Example: dir/model.obj gives obj, archive.tar.gz gives gz, and
            // dir.v2/model gives an empty string.
            val index = findExtensionIndex(filePath)
            return if (index == -1) "" else filePath!!.substring(index + 1)
        }

        @JvmStatic
        fun buildPathAndQuery(url: Url): String {
            val path = url.encodedPath
            val query = url.encodedQuery
            val encodedPath = path.isBlank() || path.startsWith("/")
            return buildString {
                if (!encodedPath) {
                    append('/')
                }
                append(path)
                if (query.isNotEmpty() || url.trailingQuery) {
                    append("?")
                }
                append(query)
            }
        }

        @JvmStatic
        fun toHostPort(url: Url): String = "${url.host}:${url.port}"

        @JvmStatic
        fun queryMaxTextureSize(): Int {
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            // eglInitialize writes the major version at index 0 and the minor version at index 1.
            val version = IntArray(2)
            EGL14.eglInitialize(display, version, 0, version, 1)

            val configSpec = intArrayOf(
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfig = intArrayOf(0)
            EGL14.eglChooseConfig(display, configSpec, 0, configs, 0, 1, numConfig, 0)
            if (numConfig[0] == 0) return 0

            val surfaceAttribs = intArrayOf(
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE
            )
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0)

            val contextAttribs = intArrayOf(
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
            )
            val context = EGL14.eglCreateContext(
                display,
                configs[0],
                EGL14.EGL_NO_CONTEXT, contextAttribs,
                0
            )

            // glGetIntegerv needs a current context on this thread, which is why the temporary
            // surface and context are made current first.
            EGL14.eglMakeCurrent(display, surface, surface, context)
            val maxTexSize = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTexSize, 0)

            EGL14.eglMakeCurrent(
                display,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)

            return maxTexSize[0]
        }

        // isSpecialFunction copied kotlin-reflect's own descriptor internals; nothing calls it and it is left out.

        @JvmStatic
        fun findExtensionIndex(filePath: String?): Int {
            // Returns the index of the last dot, or -1 for a null path, a path without a dot, or a
            // dot that lies before the last separator. Both / and \ count as separators. Example:
            // a\b.c gives 3, and dir.v2/model gives -1.
            if (filePath == null) return -1

            val dotIndex = filePath.lastIndexOf('.')
            val separatorIndex = max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'))
            return if (separatorIndex > dotIndex) -1 else dotIndex
        }

        @JvmStatic
        fun <T> Continuation<T>.unwrapIntercepted(): Continuation<T> {
            // Only an InterceptableContinuation is unwrapped. Any other continuation, or a null
            // result from intercepted, returns the receiver itself.
            val interceptable = this as? InterceptableContinuation

            val continuation = interceptable?.intercepted()
            return (continuation ?: this) as Continuation<T>
        }

        @JvmStatic
        fun resolveMode3d(state: ConfigurationSelection): Mode3d? {
            var resolvedMode: Mode3d? = AppPreferences.current().mode3d()
            if (resolvedMode == Mode3d.SERVER_DEFAULT) {
                var catalog: Catalog? = null
                for (configuration in state.project.allConfigurations()) {
                    catalog = configuration.catalog()
                    if (catalog != null) {
                        break
                    }
                }

                if (catalog == null) {
                    catalog = DataLayer.current().firstCatalog(false)
                }

                resolvedMode = if (catalog != null) {
                    modeFromCatalog(catalog)
                } else {
                    Mode3d.VIEWER
                }
            }

            if (state.forcedMode != null) {
                resolvedMode = state.forcedMode
            }

            return state.project.environment().type().required3dMode() ?: resolvedMode
        }

        @JvmStatic
        fun attachListener(
            channel: ByteReadChannel,
            context: CoroutineContext,
            limit: Long?,
            listener: Function3<*, *, *, *>
        ): ByteReadChannel {
            // Launches a writer coroutine in GlobalScope, so it has no parent job to cancel it.
            // The session pumps the source channel under the limit and the listener, flushing
            // automatically. Callers read from the returned channel instead of the source.
            return DetachedScope.writer(
                context, true,
                ByteChannelSession(
                    limit, channel, listener,
                    null
                )
            ).channel
        }

        // processSuspend copied Ktor's own response reading internals; nothing calls it and it is left out.

        @JvmStatic
        fun addTrimmedEntry(values: Lazy<*>, text: String, start: Int, end: Int, label: String?) {
            // Trims text[start, end) and skips the result if it is empty. Otherwise it appends a
            // HeaderValueParam with the label, or an empty string when the label is null. Forcing
            // the Lazy creates the list only on the first non-empty entry, and its value must be
            // an ArrayList. Example: text a; b  with range 2 to 5 adds b.
            val trimmed = trimSubstring(start, end, text)
            if (trimmed.isEmpty()) return
            (values.value as ArrayList<Any>).add(ValueParameter(trimmed, label ?: ""))
        }

        @JvmStatic
        fun trimSubstring(startIndex: Int, endIndex: Int, source: String): String {
            // Throws StringIndexOutOfBoundsException when the range falls outside source or start
            // is after end.
            return source.substring(startIndex, endIndex).trim().toString()
        }
    }
}
