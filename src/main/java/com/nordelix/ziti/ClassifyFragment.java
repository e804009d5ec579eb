/*
 * Shows six zone tiles and, when one is tapped, opens ZoneActivity with that zone's id, name,
 * cover image URL and description as extras, then records a "zone" analytics event. onCreate
 * stores the hosting activity as the context used for every launch. onCreateView inflates the
 * layout and wires each tile to onClick. onDestroyView clears listenersAttached so that the next
 * inflated view gets its listeners again.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordelix.ziti.utils.StatsUtil;

public class ClassifyFragment extends Fragment implements View.OnClickListener {

	/**
	 * The hosting activity, set in onCreate. onClick depends on it, which works because views are
	 * only created after onCreate has run.
	 */
	private Context context;
	/**
	 * Guards the listener wiring in onCreateView. It has to be reset in onDestroyView, or a
	 * recreated view would be inflated with no tile listeners at all.
	 */
	private boolean listenersAttached;
	private View rootView;

	@Override	
	public void onClick(View v) {
		// One intent is built up front. Only the six tile ids fill and launch it, so a click from
		// any other view reaches default and starts nothing.
		Intent intent = new Intent(context, ZoneActivity.class);

		switch (v.getId()) {
		case R.id.classic__rl_1:
			intent.putExtra("zone", 34);
			intent.putExtra("zone_name", getResources().getString(R.string.zone_girl));
			intent.putExtra("zone_imgurl", "http://static.fontzone.example/ztds/girl.jpg");
			intent.putExtra("zone_description",getResources().getString(R.string.zone_desc_girl));
			// Every branch sets the same four extras plus NEW_TASK. Later branches add the flag
			// before the extras, but the order of these calls does not change the resulting
			// intent.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// Runs after startActivity returns, so it does not delay the launch request.
			System.gc();
			// The event label is the localized zone name, so the recorded value follows the device
			// language.
			StatsUtil.onEvent(context, "zone", getResources().getString(R.string.zone_girl));
			break;
		case R.id.classic__rl_2:
			intent.putExtra("zone", 33);
			intent.putExtra("zone_name", getResources().getString(R.string.zone_boy));
			intent.putExtra("zone_imgurl", "http://static.fontzone.example/ztds/boy.jpg");
			intent.putExtra("zone_description",getResources().getString(R.string.zone_desc_boy));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			System.gc();
			StatsUtil.onEvent(context, "zone", getResources().getString(R.string.zone_boy));
			break;
		case R.id.classic__rl_3:
			intent.putExtra("zone", 36);
			intent.putExtra("zone_name", getResources().getString(R.string.zone_fun));
			intent.putExtra("zone_imgurl", "http://static.fontzone.example/ztds/fun.jpg");
			intent.putExtra("zone_description",getResources().getString(R.string.zone_desc_fun));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			System.gc();
			StatsUtil.onEvent(context, "zone", getResources().getString(R.string.zone_fun));
			break;
		case R.id.classic__rl_4:
			intent.putExtra("zone", 37);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("zone_name", getResources().getString(R.string.zone_specially));
			intent.putExtra("zone_imgurl", "http://static.fontzone.example/ztds/specially.jpg");
			intent.putExtra("zone_description",getResources().getString(R.string.zone_desc_specially));
			context.startActivity(intent);
			System.gc();
			StatsUtil.onEvent(context, "zone", getResources().getString(R.string.zone_specially));
			break;
		case R.id.classic__rl_5:
			intent.putExtra("zone", 35);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("zone_name", getResources().getString(R.string.zone_classic));
			intent.putExtra("zone_imgurl", "http://static.fontzone.example/ztds/classic.jpg");
			intent.putExtra("zone_description",getResources().getString(R.string.zone_desc_classic));
			context.startActivity(intent);
			System.gc();
			StatsUtil.onEvent(context, "zone", getResources().getString(R.string.zone_classic));
			break;
		case R.id.classic__rl_6:
			intent.putExtra("zone", 29);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("zone_name", getResources().getString(R.string.zone_english));
			intent.putExtra("zone_imgurl", "http://static.fontzone.example/ztds/english.jpg");
			intent.putExtra("zone_description",getResources().getString(R.string.zone_desc_english));
			context.startActivity(intent);
			System.gc();
			StatsUtil.onEvent(context, "zone", getResources().getString(R.string.zone_english));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is non-null here because onCreate runs while the fragment is attached.
		this.context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_classify, container, false);

		if (!listenersAttached) {
			rootView.findViewById(R.id.classic__rl_1).setOnClickListener(this);
			rootView.findViewById(R.id.classic__rl_2).setOnClickListener(this);
			rootView.findViewById(R.id.classic__rl_3).setOnClickListener(this);
			rootView.findViewById(R.id.classic__rl_4).setOnClickListener(this);
			rootView.findViewById(R.id.classic__rl_5).setOnClickListener(this);
			rootView.findViewById(R.id.classic__rl_6).setOnClickListener(this);
			
			// Set only after all six tiles are wired. Another onCreateView before onDestroyView
			// would therefore skip wiring on its new view.
			this.listenersAttached = true;
		} 

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// the next view is a new one and needs its listeners again
		this.listenersAttached = false;
		super.onDestroyView();
	}

}
