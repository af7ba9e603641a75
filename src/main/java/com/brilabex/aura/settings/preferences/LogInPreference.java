package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.StyleablePreference;

/**
 * Settings row that is a login button showing the row's title; a press logs in with the service
 * of the subclass.
 */
public abstract class LogInPreference extends CoreTitlePreference implements StyleablePreference {

	public LogInPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.layout_settings_login_button);
	}

	public LogInPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.layout_settings_login_button);
	}

	public LogInPreference(Context context) {
		super(context);
		setLayoutResource(R.layout.layout_settings_login_button);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		final TextView button = (TextView) view.findViewById(com.brilabex.traffic.R.id.button);
		button.setText(getTitle());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClicked(v);
			}
		});
	}

	/**
	 * The login button was pressed; subclasses may check the input before calling super.
	 */
	protected void onButtonClicked(View v) {
		login();
	}

	protected abstract void login();
}
