/*
 * Shows one agility conditioning entry as a diagram read from the app assets plus its name and
 * instructions. The entity can arrive through setConditioning before or after the views exist, so
 * populateViews runs from both setConditioning and onCreateView and fills the views only once both
 * are present. Across recreation only the entity id is kept in the saved state, and the entity is
 * reloaded from the DAO.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsavan.trxforce.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Display an image from the assets and the text describing an agility conditioning activity.
 *
 */
public class AgilityConditioningDetailFragment extends Fragment {

	private TextView titleView;
	private TextView directionsView;
	private ImageView imageView;
	
	private AgilityConditioning conditioning;
	
	private void populateViews() {
		if (this.conditioning == null) { return; }
		if (this.titleView == null) { return; }
		
		AssetManager am = this.getActivity().getAssets();
	    InputStream inputStream = null;
		
	    try {
	    	// open the diagram image from the images directory of the assets
		    inputStream = am.open("images" + File.separator + this.conditioning.getDiagramName());
		    Bitmap image = BitmapFactory.decodeStream(inputStream);
		    imageView.setImageBitmap(image);
	    } catch (IOException e) {
	    	// error opening the image, just ignore
	    } finally {
	    	// Any exception from closing is ignored, so closing never stops the text below from
	    	// being set.
	    	try {
	    		inputStream.close();
	    	} catch (Exception e) {}
	    }
	    
	    this.titleView.setText(this.conditioning.getName());
	    this.directionsView.setText(this.conditioning.getInstructions());
	}
	
	public void setConditioning(AgilityConditioning newConditioning) {
		this.conditioning = newConditioning;
		this.populateViews();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.agility_conditioning_detail_fragment, container, false);
		
		this.imageView= (ImageView) view.findViewById(R.id.ac_image);
		this.directionsView = (TextView) view.findViewById(R.id.ac_directions);
		this.directionsView.setMovementMethod(new ScrollingMovementMethod());
		this.titleView = (TextView) view.findViewById(R.id.ac_title);
		// A fragment rebuilt by the system (after rotation, say) loads its entity again by id.
		if (this.conditioning == null && savedInstanceState != null && savedInstanceState.containsKey("agility_conditioning_id")) {
			// Skipped when setConditioning already supplied an entity, so the value given by the
			// host wins over the saved id.
			this.conditioning = ForceApplication.getInstance().getDaoSession().getAgilityConditioningDao().load(savedInstanceState.getLong("agility_conditioning_id"));
		}
		this.populateViews();
		
		return view;	
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.conditioning != null) { outState.putLong("agility_conditioning_id", this.conditioning.getId()); }
	}

}
