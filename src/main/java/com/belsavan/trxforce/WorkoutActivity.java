/*
 * Shows one workout, chosen by an id in the launching intent, in a WorkoutFragment declared in the
 * layout. It also lets the user share a summary and overlays a TimerFragment when asked. As the
 * fragment's container, startExerciseTimer adds the timer on the back stack and disables the
 * workout list; onWorkoutDismissed removes it and enables the list again. The share intent is
 * built when the options menu is created and carries text with a link. When the summary view can
 * be rendered and saved, it also carries a PNG image. Up either finishes or opens the program tab,
 * depending on an intent extra.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;

import com.localytics.android.Localytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WorkoutActivity extends Activity implements WorkoutFragmentContainer {
    public static final String WORKOUT_ID_EXTRA = "WORKOUT_ID";
    public static final String FINISH_ON_HOME_EXTRA = "FINISH_ON_HOME";
    public static final String TEMP_IMAGE_FILENAME = "workout_summary.png";

    private ShareActionProvider shareProvider;
    private WorkoutFragment workoutFragment;
    private Workout workout;

    private void loadWorkout(long workoutId) {
        // The fragment comes from the inflated layout, so setContentView must run first, as
        // onCreate does. The workout is then read back from the fragment once it has loaded.
        workoutFragment = (WorkoutFragment) getFragmentManager().findFragmentById(R.id.workout_list);
        workoutFragment.loadWorkout(workoutId);
        workout = workoutFragment.getWorkout();
    }

    private void updateShareIntent(Intent shareIntent) {
        // The provider is null until onCreateOptionsMenu has run.
        if (shareProvider != null) {
            shareProvider.setShareIntent(shareIntent);
        }
    }

    private void trackTimerDisplayed(String timerName) {
        Map<String, String> eventArgs = new HashMap<String, String>();
        eventArgs.put("name", timerName);
        // Logs a Localytics "Timer Displayed" event with the timer's name as its name attribute.
        Localytics.tagEvent("Timer Displayed", eventArgs);
    }

    private Intent buildShareIntent() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        String shareMessage;
        // Week 0 gets the bonus message with only the link. Otherwise, for example, week 3 day 2
        // fills the workout message with 3, 2 and the link. A null week would throw while
        // unboxing.
        if (workout.getWeek() == 0) {
            shareMessage = getString(R.string.share_bonus_workout_message, "http://www.workout-app.example/app/share");
        }
        else {
            shareMessage = getString(R.string.share_workout_message, workout.getWeek(), workout.getDayOfWeek(), "http://www.workout-app.example/app/share");
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");

        try {
            View view = workoutFragment.getSummaryView();
            // Draws the summary view at its measured size into an ARGB bitmap.
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // The same file name is reused and overwritten (append is false), so only the latest
            // summary is kept.
            File image = new File(getExternalFilesDir(null), TEMP_IMAGE_FILENAME);
            FileOutputStream out = new FileOutputStream(image, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            Uri imageUri = Uri.fromFile(image);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // With an image attached, the type becomes image/png and the text stays as EXTRA_TEXT.
            // On an IOException the type stays text/plain.
            shareIntent.setType("image/png");
        } catch (IOException e) {
            // Share the text without the image.
        }

        return shareIntent;
    }

    @Override
    public void onWorkoutDismissed() {
        FragmentManager fm = getFragmentManager();
        // The "timer_fragment" tag is shared with startExerciseTimer, which adds the timer under
        // it.
        TimerFragment tf = (TimerFragment) fm.findFragmentByTag("timer_fragment");
        if (tf != null && tf.isVisible()) {
            // After state is saved, popBackStack throws IllegalStateException, so the timer is
            // removed directly with a commit that allows state loss.
            if (fm.isStateSaved()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(tf);
                ft.commitAllowingStateLoss();
            } else {
                // Pops the timer with its back-stack entry, as Back does.
                fm.popBackStack();
            }

            // The list is re-enabled only when a visible timer was actually dismissed.
            workoutFragment.setListEnabled(true);
        }
    }

    @Override
    public void startExerciseTimer(Timer timer, String name) {
        trackTimerDisplayed(name);

        FragmentManager fm = getFragmentManager();
        TimerFragment tf = (TimerFragment) fm.findFragmentByTag("timer_fragment");
        // Reuses an instance still held under the tag before creating a new one.
        if (tf == null) {
            tf = (TimerFragment) Fragment.instantiate(this, TimerFragment.class.getName());
        }
        // If a timer is already visible, the request is ignored and the new timer is not attached.
        if (!tf.isVisible()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.workout_activity_container, tf, "timer_fragment").addToBackStack(null);
            ft.commit();

            // Runs right after commit; commit is scheduled rather than run at once, so the timer
            // is attached before the fragment is on screen.
            tf.attachTimer(this, timer);
            workoutFragment.setListEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_activity);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra gives workout id 0.
        loadWorkout(getIntent().getLongExtra(WORKOUT_ID_EXTRA, 0L));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_item_share);
        shareProvider = (ShareActionProvider) item.getActionProvider();

        // When no workout was loaded, the share item gets no intent.
        if (workout != null) {
            Intent shareIntent = buildShareIntent();
            updateShareIntent(shareIntent);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // FINISH_ON_HOME chooses between returning to the caller and opening the program
                // tab.
                if (getIntent().getBooleanExtra(FINISH_ON_HOME_EXTRA, false)) {
                    finish();
                }
                else {
                    HomeActivity.launchProgramTab(this);
                }
                break;
            default:
               result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
