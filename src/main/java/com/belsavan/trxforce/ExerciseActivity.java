package com.belsavan.trxforce;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Container activity for {@link ExerciseFragment}.
 */
public class ExerciseActivity extends Activity implements ExerciseFragmentListener {

	private ExerciseFragment exerciseFragment;

	/** Load exercise by exercise id */
	private void loadExercise(Long newExerciseId) {
		// set the exercise id and load it
		((ExerciseFragment) getFragmentManager().findFragmentById(R.id.exercise_fragment)).loadExercise(newExerciseId);
	}
	
	@Override
	public void onExerciseFragmentAvailable(ExerciseFragment fragment) {
		this.exerciseFragment = fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set the main layout and add buttons to the action bar
		this.setContentView(R.layout.exercise_activity);
		// The home item is handled below by finishing this activity.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// set up the orientation
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// get values from intent & load the exercise
		final Intent intent = getIntent();
		// A missing extra yields id 0, which is passed to the fragment unchanged.
		Long newExerciseId = intent.getLongExtra("EXERCISE_ID", 0L);
		
		// This must run after setContentView, since the fragment is found by its id in the
		// exercise_activity layout.
		this.loadExercise(newExerciseId);
	}
	
	/** 
     * On selecting action bar home button, close this activity & navigate back up the navigation
     * hierarchy. 
     */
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
}
