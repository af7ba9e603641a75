/*
 * Settings entry that, when tapped, opens the end-user license agreement page in a web view inside
 * a bottom sheet if the device reports a network connection, and otherwise shows an offline
 * message. The three constructors only forward to the base preference.
 */
package com.brilabex.aura.settings.preferences;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.network.ConnectionManager;

public class EulaInfo extends CoreTitlePreference {
	
	public EulaInfo(Context context) {
		super(context);
	}

	public EulaInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EulaInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onClick() {
		Context context = getContext();
		if (context != null) {
			//check network connection
			boolean isOnline = ConnectionManager.isConnectedOrConnecting(context);
			// The connection check comes first, so no sheet or web view is built while offline.
			if (isOnline) {
				Dialog dialog = new BottomSheetDialog(context);
				View dialogRoot = LayoutInflater.from(context).inflate(R.layout.frw_education_dialog, null);
				WebView eulaWeb = (WebView) dialogRoot.findViewById(R.id.frw_education_webview);
				// A plain WebViewClient keeps link navigation inside this web view instead of
				// handing it to another app.
				eulaWeb.setWebViewClient(new WebViewClient());
				eulaWeb.getSettings().setJavaScriptEnabled(true);
				eulaWeb.loadUrl("https://www.navvendor.example/company/eula");
				// The page starts loading before the dialog is shown and goes on loading inside
				// the inflated root.
				dialog.setContentView(dialogRoot);
				dialog.show();
			}else{
				SToast.makeText(context ,R.string.anui_frw_error_offline, 0).show();
			}
		}
	}
}
