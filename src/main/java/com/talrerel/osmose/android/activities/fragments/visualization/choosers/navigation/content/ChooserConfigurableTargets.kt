/*
 * Content pane for the targets chooser, bound to the targets screen key. It keeps a
 * TargetsListenerRegistry that lists this fragment and defers its loading, recycler setup and
 * scroll restore to view-ready actions. onStart and dismiss both queue an ItemsLoader.
 * onPrepareRefresh runs the base refresh and then scrolls to the configurable's cached position.
 * The pane is single-select, and prepareItems must not be reached.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationTargets
import app.chooser.view.ItemsLoader
import app.chooser.view.NoShadeTextProvider
import app.chooser.view.RecyclerSetup
import app.chooser.view.SavedScrollPositionRecycler
import app.chooser.view.ScrollPositionRecycler
import app.chooser.view.SelectedIndexSetter
import common.ErrorTextProvider
import java.util.ArrayList
import java.util.LinkedHashMap
import listeners.ConfigurationListener
import app.list.RecyclerFactory
import targets.TargetsListenerRegistry

class ChooserConfigurableTargets : Chooser_Base(ChooserNavigationTargets.getKey()), ConfigurationListener {
  /**
   * Created in onCreate; it stays null before that, and the scroll in onPrepareRefresh is skipped
   * while it is null.
   */
  private var targetsListener: TargetsListenerRegistry?=null
  override fun onCreate(state: Bundle?) {
    super.onCreate(state)
    // The null check stops a second onCreate on the same instance from building another registry.
    if (targetsListener==null) {
        targetsListener=TargetsListenerRegistry(this).also { it.listeners.add(this) }
      }
  }

  override fun onDestroyView() {
    // Runs before super.onDestroyView, while the view still exists, to save the recycler and the
    // selected index.
    RecyclerFactory.attachViewAdapterSaved(this,ScrollPositionRecycler,SelectedIndexSetter(this))
    super.onDestroyView()
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    runOnViewReady(ItemsLoader(this))
  }

  override fun onPrepareRefresh() {
    super.onPrepareRefresh()
    targetsListener?.let {
        RecyclerFactory.scrollWhenReady(this,it,configurable().cachedPosition,SavedScrollPositionRecycler)
      }
  }

  override fun dismiss() =
      runOnViewReady(ItemsLoader(this))

  /**
   * NoShadeTextProvider computes the title once, on first read.
   */
  private val titleLazy: String by lazy(NoShadeTextProvider(this))

  override val title: String
    get() = titleLazy

  override fun isMultiSelect(): Boolean = false

  override fun refreshLayout() {
    runOnViewReady(RecyclerSetup(this))
  }

  /**
   * Always throws ErrorTextProvider; items here come from ItemsLoader instead.
   */
  override fun prepareItems(
    list: ArrayList<*>,
    productBox: LinkedHashMap<*, *>
  ): () -> Unit = throw ErrorTextProvider("Prepare item is not implemented here and should not be called.", 11, 0)

  companion object {
    @JvmStatic fun getTargetsListener(binding: ChooserConfigurableTargets) = binding.targetsListener
  }
}
