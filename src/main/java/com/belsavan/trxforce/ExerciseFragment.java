/*
 * Shows one exercise: its title, strap adjustment and starting position text, a row of level radio
 * buttons, and a thumbnail that can be swapped for a full-screen video of the chosen level.
 * onCreateView wires the views and listeners, onAttach hands this fragment to the host activity,
 * and loadExercise then fills everything from the DAO session. The current level drives both the
 * thumbnail and the video file names. playVideo and exitVideo switch between the info views and
 * the video, saving and then restoring the activity's requested orientation.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.localytics.android.Localytics;
import com.belsavan.trxforce.b.ExpansionUriFactory;

import java.util.HashMap;
import java.util.Map;

public class ExerciseFragment extends Fragment {
	private Exercise exercise;
	/**
	 * Level currently shown, counted from 1 to match the radio button ids; setLevel sets it and
	 * the media file names are built from it.
	 */
	private int level;
	private TextView strapAdjustment;
	private TextView startingPosition;
	private ImageButton playButton;
	private ImageView thumbnailView;
	private VideoView videoView;
	private RadioGroup levelsGroup;
	private MediaController mediaController;
	/**
	 * Requested orientation saved by playVideo and restored by exitVideo, so exitVideo assumes
	 * playVideo ran first.
	 */
	private int originalOrientation;
    private TextView startingPositionLabel;
    private TextView strapAdjustmentLabel;

    /**
     * Undoes playVideo: restores the orientation and action bar, hides the video and brings the
     * info views back.
     */
    final void exitVideo() {
		Activity activity = getActivity();
		activity.setRequestedOrientation(originalOrientation);
		activity.getActionBar().show();
		videoView.setVisibility(View.INVISIBLE);
		setInfoVisibility(View.VISIBLE);
	}

	private void setInfoVisibility(int visibility) {
		strapAdjustment.setVisibility(visibility);
		startingPosition.setVisibility(visibility);
		playButton.setVisibility(visibility);
		thumbnailView.setVisibility(visibility);
		levelsGroup.setVisibility(visibility);
        startingPositionLabel.setVisibility(visibility);
        strapAdjustmentLabel.setVisibility(visibility);
	}

	private void setupMediaController() {
		// Created only once, so repeated onResume calls keep the same controller attached to
		// videoView.
		if (mediaController == null) {
			mediaController = new MediaController(getActivity());
			videoView.setMediaController(mediaController);
			mediaController.setAnchorView(videoView);
		}
	}

	final void setLevel(int level) {
		this.level = level;
		showThumbnail();
	}

	private void logViewedExercise() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("name", exercise.getName());
		Localytics.tagEvent("Viewed Exercise", values);
	}

	private void logViewedVideo() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("name", exercise.getName());
		Localytics.tagEvent("Viewed Exercise Video", values);
	}

	final void playVideo() {
		Activity activity = getActivity();
		activity.getActionBar().hide();
		// Saved before switching to sensor rotation, so the video can turn with the device and
		// exitVideo can put the previous setting back.
		originalOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setInfoVisibility(View.INVISIBLE);
		// Video and thumbnail share one base name per level: if getTrxNameForLevel returns "X",
		// the video is "X.mp4" from the patch URI and the thumbnail is "X.png" from the asset URI.
		String videoFileName = exercise.getTrxNameForLevel(level) + ".mp4";

		videoView
				.setVideoURI(ExpansionUriFactory.getInstance().getPatchUri(videoFileName));
		videoView.setVisibility(View.VISIBLE);
		videoView.requestFocus();
		videoView.start();
		logViewedVideo();
	}

	private void bindExerciseInfo() {
		getActivity().setTitle(exercise.getName());
		strapAdjustment.setText(exercise.getStrapLength().getText());
		startingPosition.setText(exercise.getStartingPosition().getText());
	}

	private void populateLevels() {
		Activity activity = getActivity();
		String levelLabel = activity
				.getString(R.string.exercise_detail_level_label);
		// Width 0 with weight 1 gives every level button an equal share of the row; one params
		// object is reused for all buttons.
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams.setMargins(0, 10, 0, 10);
		for (int i = 1; i <= exercise.getNumberOfLevels(); i++) {
			RadioButton levelButton = new RadioButton(activity);
			levelButton.setText(String.format(levelLabel, i));
			// Each button's id equals its level number, so a checked id can be read directly as a
			// level.
			levelButton.setId(i);
			levelButton.setTextColor(getResources().getColorStateList(R.color.radio_colors));
			levelButton.setGravity(Gravity.CENTER);
			levelButton.setButtonDrawable(android.R.color.transparent);
			levelsGroup.addView(levelButton, layoutParams);
		}

		// Preselects level 2 when there are at least two levels, else level 1, matching the level
		// loadExercise passes to setLevel.
		levelsGroup.check(exercise.getNumberOfLevels() >= 2 ? 2 : 1);
	}

	private void showThumbnail() {
		String thumbnailFileName = exercise.getTrxNameForLevel(level) + ".png";
		thumbnailView.setImageURI(ExpansionUriFactory.getInstance().getAssetUri(
				thumbnailFileName));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((ExerciseFragmentListener) activity).onExerciseFragmentAvailable(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup exerciseDetailLayout = (ViewGroup) inflater.inflate(
				R.layout.exercise_fragment, container, false);
		videoView = (VideoView) exerciseDetailLayout
				.findViewById(R.id.surface_view);
		videoView.setOnCompletionListener(new ExerciseCompletionListener(this));
		thumbnailView = (ImageView) exerciseDetailLayout
				.findViewById(R.id.thumbnail_view);
		playButton = (ImageButton) exerciseDetailLayout
				.findViewById(R.id.play_video);
		playButton.setOnClickListener(new ExerciseButtonListener(this));
		startingPosition = (TextView) exerciseDetailLayout
				.findViewById(R.id.starting_position);
		strapAdjustment = (TextView) exerciseDetailLayout
				.findViewById(R.id.strap_adjustment);
        startingPositionLabel = (TextView) exerciseDetailLayout
                .findViewById(R.id.starting_position_label);
        strapAdjustmentLabel = (TextView) exerciseDetailLayout
                .findViewById(R.id.strap_adjustment_label);
		levelsGroup = (RadioGroup) exerciseDetailLayout
				.findViewById(R.id.levels_group);
		levelsGroup
				.setOnCheckedChangeListener(new ExerciseRadioListener(this));

		return exerciseDetailLayout;
	}

	/**
	 * Must run after onCreateView because it writes into the views found there; for example, an
	 * exercise with three levels gets buttons 1 to 3, with level 2 checked and its thumbnail
	 * shown.
	 */
	public void loadExercise(Long exerciseId) {
		exercise = ((ForceApplication) getActivity().getApplication()).getDaoSession()
				.getExerciseDao().load(exerciseId);
		bindExerciseInfo();
		populateLevels();
		setLevel(exercise.getNumberOfLevels() == 1 ? 1 : 2);
		logViewedExercise();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupMediaController();
	}
}
