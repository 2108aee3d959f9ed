/*
 * Contact form with four photo slots. Picked photo URIs are kept in a fixed four-entry array
 * indexed by slot, and the photo picker launcher is registered when the fragment is constructed.
 * Text binding and mail building run as helper actions once the view is ready, and they read the
 * fragment's state through the companion accessors. validateFields checks the four text inputs,
 * and bindPhotoSlot wires the add and remove buttons of one slot to PhotoClickListener instances
 * that share the slot index.
 */
package com.talrerel.osmose.android.activities.fragments.catalog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.b_2
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import app.home.CatalogFragmentState as CatalogController
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder
import app.catalog.ui.ContactFormMailBuilder
import app.catalog.ui.ContactFormTextBinder
import app.catalog.ui.PhotoClickListener
import app.catalog.ui.PhotoGridViewHolder

class CatalogContactFormFragment : BaseFragment<PhotoGridViewHolder>() {
    /**
     * One entry per photo slot, null while a slot is empty. The slot index passed to bindPhotoSlot
     * is the index used here.
     */
    @JvmField
    val photoUris = arrayOfNulls<Uri>(4)
    @JvmField
    var selectedPosition: Int? = null
    /**
     * The launcher is registered in a field initializer so that registration happens during
     * construction, since the Activity Result API requires it before the fragment is started.
     */
    private val photoPicker: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        b_2(15, this) as ActivityResultCallback<ActivityResult>
    )

    override fun createViewContent(root: View): PhotoGridViewHolder {
        return PhotoGridViewHolder(root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws if the activity or targetedController is null, and the cast throws if the
        // returned controller is not a CatalogFragmentState.
        val screenController = (
            controller as BaseActivity?
            )!!.getControllerFor(targetedController!!)
        val catalogContactFormController = screenController as CatalogController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_catalog_contact_form
        )
        // Binding the text fields waits until the view is ready.
        runOnViewReady(ContactFormTextBinder(this))
        return view
    }

    companion object {
        fun submitForm(fragment: CatalogContactFormFragment?) {
            // The fragment must not be null. Building the mail is deferred until the view is
            // ready.
            fragment!!.runOnViewReady(ContactFormMailBuilder(fragment))
        }

        fun getSelectedPosition(fragment: CatalogContactFormFragment): Int? {
            return fragment.selectedPosition
        }

        fun getPhotoPicker(fragment: CatalogContactFormFragment): ActivityResultLauncher<Intent> {
            return fragment.photoPicker
        }

        fun getPhotoUris(fragment: CatalogContactFormFragment): Array<Uri?> {
            return fragment.photoUris
        }

        /**
         * Each of the four fields is checked on its own with no early return, so every empty field
         * shows its error at once. A field counts as empty when its text is null or only
         * whitespace. Example: a first name of "  " with the other fields filled sets only
         * firstNameLayout's error, clears the other three and returns false.
         */
        fun validateFields(fragment: CatalogContactFormFragment?, holder: PhotoGridViewHolder): Boolean {
            var valid = true

            if (holder.firstNameInput.value.text == null || holder.firstNameInput.value.text!!.isBlank()) {
                valid = false
                // A passing field has its error cleared, so a message shown by an earlier failed
                // check goes away.
                holder.firstNameLayout.value.error = c_2.r(holder, R.string.sentence_warning_empty_fname)
            } else {
                holder.firstNameLayout.value.error = null
            }

            if (holder.lastNameInput.value.text == null || holder.lastNameInput.value.text!!.isBlank()) {
                valid = false
                holder.lastNameLayout.value.error = c_2.r(holder, R.string.sentence_warning_empty_lname)
            } else {
                holder.lastNameLayout.value.error = null
            }

            if (holder.emailInput.value.text == null || holder.emailInput.value.text!!.isBlank()) {
                valid = false
                // Only an empty email is flagged here, using the bad-email message.
                holder.emailLayout.value.error = c_2.r(holder, R.string.error_bad_email)
            } else {
                holder.emailLayout.value.error = null
            }

            if (holder.wishInput.value.text == null || holder.wishInput.value.text!!.isBlank()) {
                valid = false
                holder.wishLayout.value.error = c_2.r(holder, R.string.sentence_warning_empty_wish)
            } else {
                holder.wishLayout.value.error = null
            }

            return valid
        }

        /**
         * An index outside photoSlots throws, while a null slot leaves that slot untouched.
         */
        fun bindPhotoSlot(fragment: CatalogContactFormFragment, holder: PhotoGridViewHolder, index: Int) {
            val photoSlot = holder.photoSlots[index]
            if (photoSlot == null) {
                return
            }
            // The slot's progress indicator is hidden before its buttons are wired.
            photoSlot.progressIndicator.visibility = View.GONE
            // The add and remove buttons get separate listeners for the same slot index, told
            // apart only by the last argument: 0 for add, 1 for remove.
            photoSlot.addButton.setOnClickListener(PhotoClickListener(fragment, index, photoSlot, 0))
            photoSlot.removeButton.setOnClickListener(
                PhotoClickListener(
                    fragment, index, photoSlot, 1
                )
            )
        }
    }
}
