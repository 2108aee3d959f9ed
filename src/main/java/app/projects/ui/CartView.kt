package app.projects.ui

import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The cart part of a projects screen: its floating cart button (see HideCartAction). */
class CartView(val mCartButton: FloatingActionButton)
