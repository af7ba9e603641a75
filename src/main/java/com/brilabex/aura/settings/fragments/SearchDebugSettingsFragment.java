/*
 * Debug screen for search with two buttons. One turns the home and work shortcuts back on. The
 * other lists every stored search tracking record from Realm in a text view.
 */
package com.brilabex.aura.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.search.HomeWorkHelper;
import com.brilabex.aura.search.fts.SearchTrackingData;
import com.brilabex.aura.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

public class SearchDebugSettingsFragment extends AbstractScreenFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
	{
		return inflater.inflate(R.layout.fragment_search_debug_settings, container, false);
	}

	@Override
	public void onViewCreated(View root, Bundle state)
	{
		super.onViewCreated(root, state);

		root.findViewById(R.id.debugSettingsResetHomeWork).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final Context context = v.getContext();

				final HomeWorkHelper helper = HomeWorkHelper.getInstance(context);

				// Both flags are set to true, so home and work suggestions show again even if they
				// were hidden before.
				helper.setShouldShowHome(context, true);
				helper.setShouldShowWork(context, true);
			}
		});

		final TextView searchTrackingDataText = (TextView) root.findViewById(R.id.debugSettingsSearchTrackingDataText);

		root.findViewById(R.id.debugSettingsShowSearchTrackingData).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A Realm is fetched on each click; if none is returned, the click does nothing
				// and the text stays as it was.
				final Realm realm = RealmUtils.getRealm(getContext());

				if (realm != null)
				{
					final RealmResults<SearchTrackingData> results = realm.where(SearchTrackingData.class).findAll();

					final StringBuilder sb = new StringBuilder();

					for (SearchTrackingData trackingData : results)
					{
						sb.append(trackingData.toString());
						// Two line breaks leave a blank line between records; with no records the
						// text is set to empty.
						sb.append("\n");
						sb.append("\n");
					}

					searchTrackingDataText.setText(sb.toString());

					// Closed only after the text is built, because the results are read through
					// this instance.
					realm.close();
				}
			}
		});
	}
}
