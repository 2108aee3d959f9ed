/*
 * Consumes an error from an RxJava stream and shows it as a message on the controller's activity.
 * The error is formatted one of two ways, chosen by kind.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;

import app.debug.report.StateLogHelper;

public final class ScreenCallback
	implements io.reactivex.rxjava3.functions.Consumer
{
	public final int kind;
	public final CatalogFragmentState controller;
	
	@Override
	public final void accept( Object value )
	{
		switch ( kind ) {
			// Kind 0 formats through zf.h_2.E0, and any other kind shows
			// StateLogHelper.wrapError's message. Both branches cast the value to Throwable.
			case 0: {
				Throwable throwable = ( Throwable ) value;
				BaseActivity activity = controller.activity;
				activity.showMessage( zf.h_2.E0( controller.activity, throwable ) );
				return;
			}
			default: {
				Throwable throwable = ( Throwable ) value;
				controller.activity.showMessage( StateLogHelper.wrapError( throwable ).message );
				return;
			}
		}
	}
	
	public ScreenCallback( CatalogFragmentState controller, int kind )
	{
		this.kind = kind;
		this.controller = controller;
	}
}
