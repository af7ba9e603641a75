/*
 * Base for the settings list adapters. It recycles rows through a holder stored in each view's tag
 * and fills the title through the subclass's getItemName. Subclasses can supply their own holder
 * through createViewHolder. The static gravity helper aligns a TextView to the start side of the
 * default locale.
 */
package com.brilabex.aura.settings.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import java.util.Locale;

public abstract class SettingsAdapter<T> extends ArrayAdapter<T> {

	private int mResource;

	public SettingsAdapter(Context context) {
		this(context, R.layout.layout_settings_list_item);
	}

	public SettingsAdapter(Context context, int resource) {
		// Resource 0 is passed up because getView is overridden and inflates mResource itself.
		super(context, 0);
		mResource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries the holder built when it was first inflated, so
			// findViewById is not repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		T entry = getItem(position);
		holder.update(entry);
		return convertView;
	}

	protected ViewHolder createViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	public abstract CharSequence getItemName(T item);

	public class ViewHolder {
		protected final TextView title;

		protected ViewHolder(View rootView) {
			title = (TextView) rootView.findViewById(R.id.title);
			// Also aligns the title to the locale's start side, combined with vertical centring.
			applyLocaleGravity(title, Gravity.CENTER_VERTICAL);
		}

		protected void update(T entry) {
			title.setText(getItemName(entry));
		}
	}

	@SuppressLint("RtlHardcoded")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static void applyLocaleGravity(TextView textView, int initialGravity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			int textAlignment;
			// Example: for a right-to-left locale with CENTER_VERTICAL, gravity becomes RIGHT |
			// CENTER_VERTICAL. Below API 17 the view's gravity is left unchanged.
			int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
			if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
				textAlignment = Gravity.LEFT;
			} else { // RTL
				textAlignment = Gravity.RIGHT;
			}
			textView.setGravity(textAlignment | initialGravity);
		}
	}

	public static void applyLocaleGravity(TextView textView) {
		// Passing 0 sets only the horizontal side and clears any vertical gravity already on the
		// view.
		applyLocaleGravity(textView, 0);
	}
}
