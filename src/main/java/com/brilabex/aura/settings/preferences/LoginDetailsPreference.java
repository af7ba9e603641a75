/*
 * Keeps the name and password a user types into a settings row. Each bind fills the two fields
 * from mName and mPassword and adds watchers that copy every edit back, so getName and getPassword
 * give the latest text even after the views are gone. hideKeyboard works through the name field of
 * the last bind.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;

/**
 * Settings row with the name and password fields of a login. The typed texts are kept in the
 * preference, so they survive the row being rebound.
 */
public class LoginDetailsPreference extends CoreTitlePreference {

	/**
	 * Empty, not null, until the user types, and watchers store s.toString(), so getName and
	 * getPassword never return null.
	 */
	private String mName = "";
	private String mPassword = "";
	private EditText mNameView;

	public LoginDetailsPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.layout_settings_login_details);
	}

	public LoginDetailsPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.layout_settings_login_details);
	}

	public LoginDetailsPreference(Context context) {
		super(context);
		setLayoutResource(R.layout.layout_settings_login_details);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		mNameView = (EditText) view.findViewById(R.id.loginName);
		final EditText passwordView = (EditText) view.findViewById(R.id.loginPassword);
		// The stored text goes in before the watchers are added, so filling the fields does not
		// run them.
		mNameView.setText(mName);
		passwordView.setText(mPassword);
		mNameView.addTextChangedListener(new TextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				mName = s.toString();
			}
		});
		passwordView.addTextChangedListener(new TextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				mPassword = s.toString();
			}
		});
	}

	public String getName() {
		return mName;
	}

	public String getPassword() {
		return mPassword;
	}

	/**
	 * Does nothing before the first bind, while mNameView is still null.
	 */
	public void hideKeyboard() {
		if (mNameView != null) {
			NaviNativeActivity.hideKeyboard(mNameView);
		}
	}

	/**
	 * Leaves the two other callbacks empty, so each watcher above only overrides afterTextChanged.
	 */
	private abstract static class TextChangedWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
