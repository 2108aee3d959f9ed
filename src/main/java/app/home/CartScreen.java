/*
 * Drives the cart screen: confirming deletion of one configuration or project, showing loading and
 * starting a CartItemsLoader, and opening copies of cart entries as new configurations or
 * projects. Deletion requests go through showDeleteOneDialog. It records the item in pendingItem
 * and then shows a ConfirmDialog whose callback is deleteOneListener. Dialogs are tagged per
 * screen through CartDialogAction.tag, so initialize and onStart can find any left over. Work
 * started here is held in subscriptions, which initialize clears.
 */
package app.home;

import app.cart.CartItem;
import app.cart.ConfigurationCartItem;
import app.cart.ProjectCartItem;
import app.configsync.ConfiguratorLoader;
import app.configsync.DisposableRegistry;
import app.configuration.selection.LoadMode;
import app.dialogs.BaseDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.ConfirmDialogFactory;
import geometry.ConfigurationTransformation;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import listeners.RefreshListener;
import app.search.Screen;
import app.search.SearchPresenter;
import app.ui.screens.LoadingState;

import com.talrerel.osmose.android.activities.fragments.CartFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.util.ArrayList;
import java.util.HashSet;

public final class CartScreen
	extends BaseFragment2
	implements SearchPresenter
{
	
	public static final int DEFAULT_MODE = 0;
	
	/**
	 * Item we were about to delete during the last deletion dialog
	 */
	
	public CartItem pendingItem;
	
	public final DisposableRegistry subscriptions = new DisposableRegistry();
	public final SelectionSet selection = new SelectionSet();
	public final ArrayList< CartItem > items = new ArrayList<>();
	/**
	 * Whether the cart lists its items by project (a header, a summary and a footer around the
	 * items of each project), as the app shows projects; read from the resources once attached.
	 */
	public boolean showProjects = true;
	public final CartDeleteDialogListener deleteOneListener = new CartDeleteDialogListener( this );
	public final CartRemoveDialogListener deleteAllListener = new CartRemoveDialogListener( this );
	
	public static DisposableRegistry getSubscriptions( CartScreen screen )
	{
		return screen.subscriptions;
	}
	
	public static SelectionSet getSelection( CartScreen screen )
	{
		return screen.selection;
	}
	
	public static ArrayList< CartItem > getItems( CartScreen screen )
	{
		return screen.items;
	}
	
	public CartScreen( Screen screenKey )
	{
		super( screenKey );
	}
	
	@Override
	public void requestDeleteConfiguration( ConfigurationCartItem item )
	{
		showDeleteOneDialog( item );
	}
	
	@Override
	public void requestDeleteProject( ProjectCartItem item )
	{
		showDeleteOneDialog( item );
	}
	
	public static void setPendingItem( CartScreen screen, CartItem item )
	{
		screen.pendingItem = item;
	}
	
	public static CartItem getPendingItem( CartScreen screen )
	{
		return screen.pendingItem;
	}
	
	public void showDeleteOneDialog( CartItem item )
	{
		// The item is recorded before the dialog appears, so it is already in place whenever
		// deleteOneListener, built with this screen, is called.
		pendingItem = item;
		ConfirmDialog dialog = ConfirmDialogFactory.newInstanceWithDefaults(
			ConfirmDialog.Companion,
			true,
			com.bumptech.glide.c_2.q( this, R.string.delete ),
			com.bumptech.glide.c_2.q( this, R.string.remove_from_cart ),
			com.bumptech.glide.c_2.q( this, R.string.delete ),
			null,
			16,
			null );
		dialog.callback = deleteOneListener;
		// This tag is the one that initialize and onStart look up to find the dialog again.
		dialog.show(
			activity.getSupportFragmentManager(),
			CartDialogAction.DELETE_ONE_ITEM.tag( this ) );
	}
	
	public void deleteAll()
	{
		// Every entry in the selection is cast to CartFragment and shown the loading state; any
		// other entry type throws ClassCastException.
		for ( RefreshListener observer : ( HashSet< RefreshListener > ) selection.items ) {
			( ( CartFragment ) observer ).render( LoadingState.INSTANCE );
		}
		ArrayList< Object > affectedElements = new ArrayList<>();
		LoadingAction action = LoadingAction.DATA_LOADING;
		// The loader gets this screen and a new empty list, and it is stored under the
		// DATA_LOADING key through replace.
		CartItemsLoader observer = new CartItemsLoader( this, affectedElements );
		subscriptions.replace( action, observer );
	}
	
	@Override
	public void initialize()
	{
		subscriptions.clear();
		// showProjects is the inverse of the hide_projects resource.
		showProjects = !readBoolean( R.bool.hide_projects );
		
		// dialog callbacks
		
		for ( CartDialogAction action : CartDialogAction.values() ) {
			BaseDialog dialog = ( BaseDialog ) activity.getSupportFragmentManager()
				.findFragmentByTag( action.tag( this ) );
			if ( dialog != null ) { dialog.clearCallback(); }
		}
	}
	
	@Override
	public void onStart()
	{
		// Both delete confirmations are dismissed if present, so no dialog opened before the
		// screen started stays on screen.
		ConfirmDialog deleteAllDialog = ( ConfirmDialog ) activity.getSupportFragmentManager()
			.findFragmentByTag( CartDialogAction.DELETE_ALL.tag( this ) );
		if ( deleteAllDialog != null ) {
			deleteAllDialog.dismiss();
		}
		ConfirmDialog deleteItemDialog = ( ConfirmDialog ) activity.getSupportFragmentManager()
			.findFragmentByTag( CartDialogAction.DELETE_ONE_ITEM.tag( this ) );
		if ( deleteItemDialog != null ) {
			deleteItemDialog.dismiss();
		}
	}
	
	@Override
	public void duplicateConfiguration( ConfigurationCartItem item, int i )
	{
		// Before opening with CLEAN_LOAD_CONFIG, the copy gets id -1 and a zero translation with
		// identity rotation, so it opens without the source's id or placement.
		Configuration configuration = item.recap.getConfiguration().copy();
		configuration.setId( -1L );
		configuration.setTransformations(
			new ConfigurationTransformation( new Vector3(), new Quaternion() ) );
		ConfiguratorLoader.openConfigurator(
			LoadMode.CLEAN_LOAD_CONFIG,
			subscriptions,
			configuration,
			new ProjectDeleteErrorConsumer( 3,
				new ErrorHandlerReference( activity ),
				activity )
		);
	}
	
	@Override
	public void saveAsNewProject( ProjectCartItem item, int i )
	{
		// Before openProject runs, the copy gets id -1 and an empty name, and the error consumer
		// receives this screen and the copy.
		Project project = item.project.copy();
		project.setId( -1L );
		project.setName( "" );
		ConfiguratorLoader.openProject(
			subscriptions,
			new ProjectDeleteErrorConsumer( 1, this, project ),
			project,
			null,
			false,
			24,
			null
		);
	}
}
