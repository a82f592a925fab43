package com.belsavan.trxforce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Display diagrams for exercises in a swipeable ViewPager.
 *
 */
public class DiagramActivity extends android.support.v4.app.FragmentActivity {
	
	private android.support.v4.view.PagerAdapter pagerAdapter;
    private ViewPager pager;
    
    private String[] titles;
    private String[] diagrams;
    
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.diagram_activity);
		
		// read the Intent
		Intent intent = getIntent();
		// A missing extra gives resource id 0, for which getString and getStringArray throw
		// Resources.NotFoundException. All three extras are required.
		int titleId = intent.getIntExtra("TITLE_EXTRA", 0);
		int diagramTitlesId = intent.getIntExtra("DIAGRAM_TITLES_EXTRA", 0);
		int diagramsId = intent.getIntExtra("DIAGRAMS_EXTRA", 0);
		
		// set the title and diagram names
		getActionBar().setTitle(this.getString(titleId));
		this.titles = getResources().getStringArray(diagramTitlesId);
		// Both arrays are indexed by the same page position, and the page count comes from
		// diagrams alone. So titles needs at least as many entries as diagrams.
		this.diagrams = getResources().getStringArray(diagramsId);
		
		// instantiate the ViewPager
		this.pager = (ViewPager) findViewById(R.id.pager);
	    pagerAdapter = new DiagramPagerAdapter(getSupportFragmentManager());
	    pager.setAdapter(pagerAdapter);
	    
	    // link the CirclePageIndicator to the ViewPager
	    CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
	    indicator.setViewPager(pager);
    
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/** On selecting action bar home button, close this activity. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean result = false;
	
		switch (item.getItemId()) {
			case android.R.id.home:
				// Back button from ActionBar clicked.
				this.finish();
				result = true;
				break;
			default:
				// Just pass to the super class.
				result = super.onOptionsItemSelected(item);
				break;
		}
	
		return result;
	}
	
	private class DiagramPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public DiagramPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /** Creates the diagram page for the given position. */
        @Override
        public Fragment getItem(int position) {
        	// A new fragment is built for each call, with its title and diagram name set before it
        	// is returned.
        	DiagramFragment diagram = new DiagramFragment();
        	
        	diagram.setTitle(titles[position]);
        	diagram.setDiagramName(diagrams[position]);
        	
            return diagram;
        }

        /** Number of diagram pages. */
        @Override
        public int getCount() {
            return diagrams.length;
        }
    }
}
