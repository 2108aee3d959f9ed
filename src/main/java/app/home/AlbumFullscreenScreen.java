/*
 * Shows and hides a full-screen photo album fragment over the visualization's top container, and
 * supplies the current configuration's photos. Showing and hiding use the same fragment tag, so
 * hideFullscreen removes what showFullscreenAt placed. Both do nothing until ready is set.
 * initialize removes any album still on screen, then clears the subscriptions.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bootstrap.AppController;
import app.configsync.DisposableRegistry;
import app.dorraren.ControllerOperation;
import app.search.NavigableView;
import app.search.Screen;
import app.ui.screens.FragmentAnimationKt;
import app.ui.screens.OpeningMode;

import com.talrerel.osmose.android.activities.fragments.visualization.ToolAlbumFullscreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import java.util.List;

public final class AlbumFullscreenScreen
    extends BaseFragment2
    implements NavigableView
{
	public final DisposableRegistry subscriptions = new DisposableRegistry();
	
	public AlbumFullscreenScreen( Screen screenKey )
	{
		super( screenKey );
	}
	
	@Override
	public final void initialize()
	{
		hideFullscreen();
		subscriptions.clear();
	}
	
	@Override
	public final void showFullscreenAt( int initialPosition, String imageUrl )
	{
		// Before the screen is ready, the call returns without opening anything.
		if ( !ready ) { return; }
		
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
			.setCustomAnimations( android.R.anim.fade_in,
				android.R.anim.fade_out );
		
		Fragment toolAlbum = new ToolAlbumFullscreen();
		Bundle arguments = new Bundle();
		// The fragment receives the NORMAL opening mode, this screen's instance key, and the
		// starting photo under INITIAL_POSITION_KEY.
		FragmentAnimationKt.putModeAndController( arguments, OpeningMode.NORMAL, getInstanceKey() );
		arguments.putInt( "INITIAL_POSITION_KEY", initialPosition );
		toolAlbum.setArguments( arguments );
		
		// replace swaps out whatever fragment currently fills the top container.
		transaction.replace(
			R.id.fragment_visualization_top_container,
			toolAlbum,
			"FurnitureAlbumFragmentTag" ).commit();
	}
	
	public final boolean hideFullscreen()
	{
		if ( !ready ) { return false; }
		
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		Fragment toolAlbum = fragmentManager.findFragmentByTag(
			"FurnitureAlbumFragmentTag" );
		if ( toolAlbum != null ) {
			// commitAllowingStateLoss lets the removal go through even after the activity's state
			// is saved, where commit would throw.
			fragmentManager.beginTransaction()
				.setCustomAnimations( android.R.anim.fade_in,
					android.R.anim.fade_out )
				.remove( toolAlbum )
				.commitAllowingStateLoss();
			// True only when an album fragment was found and its removal committed; false when not
			// ready or when none is shown.
			return true;
		}
		else {
			return false;
		}
	}
	
	public final List getPhotos()
	{
		Configuration configuration = ( ( ControllerOperation ) AppController.getRouter() )
			.session.configurationStore.currentConfiguration();
		// With no current configuration, callers get an empty list rather than null.
		if ( null != configuration ) {
			return configuration.furniture().photos();
		}
		else {
			return kotlin.collections.EmptyList.INSTANCE;
		}
	}
}
