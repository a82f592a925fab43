/*
 * Lists the reference_proper_setup string array and opens a screen for the tapped row.
 * onListItemClick turns the row position into a Section constant, so the order of that array must
 * match the Section order: FiveThingsActivity, then a web page, then LengthKeyActivity.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ProperSetupAndUseFragment extends ListFragment {

	private enum Section {

		FIVE_THINGS_YOU_NEED_TO_KNOW(0),
		PROPER_SETUP_AND_USE(1),
		LENGTH_KEY(2);
		
		private final int index;

		private Section(int index) {
			this.index = index;
		}
		
		/**
		 * Filled from values() on first use, so fromPosition does not copy the enum array on every
		 * click.
		 */
		private static Section[] valuesCache;
		
		/**
		 * The position indexes the constants in declaration order, so only 0 to 2 are valid;
		 * position 3 or higher throws ArrayIndexOutOfBoundsException.
		 */
		public static Section fromPosition(int position) {
			
			if (valuesCache == null) {
				valuesCache = values();
			}
			
			return valuesCache[position];
		}
	}
	
	private void setupList() {
		String[] referenceItems = getResources().getStringArray(R.array.reference_proper_setup);
		ProperSetupAdapter adapter = new ProperSetupAdapter(this, getActivity(), R.layout.simple_list_item, referenceItems);
		setListAdapter(adapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupList();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment, container, false);
	}
	
	private void openActivity(Class cls) {
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);
	}

	private void openWebPage(String page, String title) {
		WebActivity.launch(getActivity(), page, title);
	}

	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		Section section = Section.fromPosition(position);
		
		if (section == Section.FIVE_THINGS_YOU_NEED_TO_KNOW) {
			openActivity(FiveThingsActivity.class);
		}
		else if (section == Section.PROPER_SETUP_AND_USE) {
			// The tapped row's text from the string array becomes the title of the web page.
			openWebPage("proper_setup_and_use.html", (String)getListView().getItemAtPosition(position));
		}
		else if (section == Section.LENGTH_KEY) {
			openActivity(LengthKeyActivity.class);
		}
	}

}
