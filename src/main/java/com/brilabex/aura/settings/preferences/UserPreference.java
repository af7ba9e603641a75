/*
 * A settings row that shows the signed-in account's user name, followed by a logo for the service
 * the user signed in with. It reads both values from AccountManager each time the row is bound to
 * its view. When the row is removed from the screen, it cancels the account avatar download
 * through AccountManager.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.network.AccountManager;

public class UserPreference extends Preference
{
	public UserPreference( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	public UserPreference( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public UserPreference( Context context )
	{
		super( context );
	}

	@Override
	protected void onBindView( View view )
	{
		super.onBindView( view );

		int icon_res_id;
		// The account's user name is written into the view with id tv_account_user_id.
		TextView tvAccountLastUpdated = (TextView) view.findViewById( R.id.tv_account_user_id );
		tvAccountLastUpdated.setText( AccountManager.nativeGetUserName() );
		// Codes 0, 1 and 2 pick the Brilabex, Facebook and Google icons; any other value falls to
		// resource id 0, so no logo resource is named.
		switch ( AccountManager.nativeGetServiceLogged() )
		{
			case 0:
				icon_res_id = R.drawable.ic_brilabex;
				break;
			case 1:
				icon_res_id = R.drawable.ic_facebook;
				break;
			case 2:
				icon_res_id = R.drawable.ic_google;
				break;
			default:
				icon_res_id = 0;
				break;
		}

		// The chosen logo is tinted through UiUtils and placed as the right-hand compound
		// drawable, sized to its own intrinsic bounds.
		final Drawable logo = UiUtils.getVectorDrawableWithColorResTint( getContext(), icon_res_id, com.anytics.config.R.string.abc_font_family_display_3_material );
		tvAccountLastUpdated.setCompoundDrawablesWithIntrinsicBounds( null, null, logo, null );
	}

	@Override
	protected void onPrepareForRemoval()
	{
		super.onPrepareForRemoval();

		// Stops any avatar download still running once this row leaves the preference hierarchy.
		AccountManager.cancelAvatarDownload();
	}
}
