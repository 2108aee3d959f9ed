/*
 * Holds the recycler and loading views of a catalog chooser layout. Both lateinit fields are set
 * only in onInit, so reading them earlier throws.
 */
package app.catalog.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import showcase.BaseChooserHolder
import showcase.ViewHelper
import com.talrerel.osmose.android.seguin.R

class CatalogRecyclerHolder(root: View) : BaseChooserHolder(root) {
  internal lateinit var recycler: RecyclerView
  internal lateinit var loadingHolder: ViewHelper

  override fun onInit(savedInstanceState: Bundle?) {
    recycler = findView(R.id.recycler) as RecyclerView
    val loadingText = resources.getString(R.string.loading)
    // The loading layout's text view is filled with the loading string once, during
    // initialisation.
    loadingHolder = ViewHelper(
      containerView.findViewById<View>(R.id.item_loading_layout)
    ).also {
      (it.view.findViewById<View>(R.id.item_loading_text) as TextView).text = loadingText
    }
  }
}
