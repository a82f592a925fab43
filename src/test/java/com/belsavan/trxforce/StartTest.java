package com.belsavan.trxforce;

import static org.junit.Assert.*;
import static com.belsavan.trxforce.PurchaseListFragment.PurchaseItem.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.android.vending.billing.BillingServiceStandIn;
import com.belsavan.trxforce.b.PlayServicesStatus;
import com.belsavan.trxforce.service.ForceDownloadService;

import de.greenrobot.dao.query.WhereCondition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start: splash, tutorial, terms, the expansion-file check, the home tabs and billing on start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application built from the manifest for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same object as app, cast so tests can read and change unlocked content directly; the
     * cast only holds while the manifest's application class is ForceApplication.
     */
    private final ForceApplication force = (ForceApplication) app;

    /**
     * Runs after every test so products marked owned in one test do not show up as owned Play
     * purchases in the next.
     */
    @After
    public void resetStandIns() {
        BillingServiceStandIn.reset();
    }

    /**
     * Runs every task queued on the main looper up to the current fake time; work that setup
     * posts, such as navigation or fragment changes, happens only when this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes one recorded activity intent; it returns null once none are left, which
     * assertNull(nextStarted()) uses to prove nothing else was started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Compares by class name, so it needs an explicit component; if nothing was started, intent is
     * null and getComponent throws a NullPointerException instead of an assertion failure.
     */
    private Intent assertStarted(Class<?> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The expansion file and the billing binding must be in place before the activity is built:
     * without the file HomeActivity shows the download screen (see
     * withoutExpansionFileShowsTheDownloadScreen) instead of the tabs.
     */
    private HomeActivity homeWithTabs() throws Exception {
        LaunchExample.placeMainExpansionFile(app);
        LaunchExample.bindBillingStandIn(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Finds the one workout for a week and day, limited by Workout.tcpWhereClause() to those rows;
     * unique() gives null when no row matches.
     */
    private Workout workout(int week, int day) {
        return force.getDaoSession().getWorkoutDao().queryBuilder()
                .where(WorkoutDao.Properties.Week.eq(week), WorkoutDao.Properties.DayOfWeek.eq(day),
                        new WhereCondition.StringCondition(Workout.tcpWhereClause()))
                .unique();
    }

    @Test
    public void firstLaunchRunsTutorialAndTermsThenLaterLaunchesGoHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // A fresh install has not seen the tutorial, so the splash starts it first and keeps the
        // intent for receiveResult later.
        Intent tutorialIntent = assertStarted(TutorialActivity.class);

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        ImageView image = (ImageView) tutorial.findViewById(R.id.tutorial_image_view);
        View back = tutorial.findViewById(R.id.prev_button);
        View next = tutorial.findViewById(R.id.next_button);
        View done = tutorial.findViewById(R.id.done_button);
        // The first page shows program_tutorial and has no Back button.
        assertEquals(R.drawable.program_tutorial, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, back.getVisibility());
        // Three Next clicks move from page 1 to page 4; Done stays hidden on pages 1 to 3.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.INVISIBLE, done.getVisibility());
            next.performClick();
        }
        // The fourth page is the last: Next hides and Done shows.
        assertEquals(R.drawable.iap_tutorial, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        // Back from page 4 returns to page 3, whose image is login_purchase_tutorial, and hides
        // Done again.
        back.performClick();
        assertEquals(R.drawable.login_purchase_tutorial, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, done.getVisibility());
        next.performClick();
        // Next returns to page 4, where Done finishes the tutorial and marks it seen.
        done.performClick();
        assertTrue(tutorial.isFinishing());

        // The splash goes by whether the tutorial was seen, not by the result code: the same
        // RESULT_CANCELED closes the app in
        // splashSendsToTermsUntilAcceptedAndBackFromTutorialLeaves, where the tutorial was never
        // finished.
        shadowOf(splash).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null);
        Intent termsIntent = assertStarted(TermsAndConditionsActivity.class);
        assertTrue(splash.isFinishing());

        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, termsIntent).setup().get();
        // The terms come from the bundled asset page.
        assertEquals("file:///android_asset/html/terms_and_conditions.html",
                shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        // open throws IOException if the asset is absent, so this proves the loaded URL points at
        // a real file.
        app.getAssets().open("html/terms_and_conditions.html").close();
        // Accepting starts home and finishes the terms screen; the acceptance is kept, which the
        // later launch below depends on.
        terms.findViewById(R.id.accept_button).performClick();
        assertStarted(HomeActivity.class);
        assertTrue(terms.isFinishing());

        // A later launch goes straight home.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertStarted(HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void tutorialOpensFromReferenceTabAndDoneReturnsThere() throws Exception {
        // Tab index 3 is Reference; row 3 of its list opens the tutorial.
        HomeActivity home = homeWithTabs();
        ActionBar bar = home.getActionBar();
        bar.selectTab(bar.getTabAt(3));
        idle();
        ListView list = ((ListFragment) home.getFragmentManager().findFragmentByTag("reference")).getListView();
        // performItemClick takes the row view, its position and its id, as the list's click
        // listener would receive them.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, assertStarted(TutorialActivity.class)).setup().get();
        for (int page = 1; page < 4; page++) {
            tutorial.findViewById(R.id.next_button).performClick();
        }
        tutorial.findViewById(R.id.done_button).performClick();
        assertTrue(tutorial.isFinishing());
        // Done from this entry starts nothing new: the tutorial only finishes, leaving home on the
        // Reference tab.
        assertNull(nextStarted());
        assertEquals(3, bar.getSelectedNavigationIndex());
    }

    @Test
    public void withoutExpansionFileShowsTheDownloadScreen() {
        // No expansion file is placed, so HomeActivity starts the download service instead of
        // building tabs.
        LaunchExample.bindBillingStandIn(app);
        // The host runs the download service that HomeActivity starts and binds.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        // create() alone has already started the download service; the test builds that service
        // from the same intent and registers its binder, so the bind made in start() reaches this
        // instance.
        Intent start = shadowOf(app).getNextStartedService();
        ForceDownloadService service = Robolectric.buildService(ForceDownloadService.class, start).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForceDownloadService.class), service.onBind(start));
        controller.start().resume();
        idle();
        HomeActivity home = controller.get();

        // The service refuses the download as unlicensed, and the status text shows that
        // downloader string.
        assertEquals(app.getString(com.google.android.vending.expansion.downloader.R.string.state_failed_unlicensed),
                ((TextView) home.findViewById(R.id.statusText)).getText().toString());
        // The failed state hides the progress dashboard, the pause button with it.
        assertEquals(View.GONE, home.findViewById(R.id.downloaderDashboard).getVisibility());

        TextView pause = (TextView) home.findViewById(R.id.pauseButton);
        // In the failed state the button offers Resume; a click switches it to Pause until the
        // service fails again.
        assertEquals(app.getString(R.string.text_button_resume), pause.getText().toString());
        pause.performClick();
        assertEquals(app.getString(R.string.text_button_pause), pause.getText().toString());
        // Idling lets the retry run and report the failure again, which turns the button back to
        // Resume.
        idle(); // the service retries and reports the refusal again
        assertEquals(app.getString(R.string.text_button_resume), pause.getText().toString());

        home.findViewById(R.id.wifiSettingsButton).performClick();
        // The Wi-Fi button opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void withExpansionFileShowsTheFiveTabsAndKeepsTheirFragments() throws Exception {
        // Home opens on tab 0.
        HomeActivity home = homeWithTabs();
        ActionBar bar = home.getActionBar();
        String[] labels = {"Program", "Pull-up", "Exercises", "Reference", "Store"};
        String[] tags = {"program", "pullup", "exercises", "reference", "store"};
        assertEquals(labels.length, bar.getTabCount());
        assertEquals(0, bar.getSelectedNavigationIndex());
        Fragment[] shown = new Fragment[tags.length];
        // Selecting each tab in order shows its fragment, found by tag, with its view placed
        // straight in android.R.id.content.
        for (int i = 0; i < tags.length; i++) {
            assertEquals(labels[i], bar.getTabAt(i).getText().toString());
            bar.selectTab(bar.getTabAt(i));
            idle();
            shown[i] = home.getFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown[i].isVisible());
            assertSame(home.findViewById(android.R.id.content), shown[i].getView().getParent());
        }
        // Walks back from index 3 to 0 (tab 4 is already selected): each earlier fragment is the
        // same instance as before, shown again, while the one selected before it is hidden.
        for (int i = tags.length - 2; i >= 0; i--) {
            bar.selectTab(bar.getTabAt(i));
            idle();
            assertSame(shown[i], home.getFragmentManager().findFragmentByTag(tags[i]));
            assertTrue(tags[i], shown[i].isVisible());
            assertFalse(shown[i + 1].isVisible());
        }
    }

    @Test
    public void billingRestoresOnlyVerifiedPurchasesLoadsDetailsAndLeavingSavesCompletion() throws Exception {
        BillingServiceStandIn.markOwned("force.pullup");
        LaunchExample.placeMainExpansionFile(app);
        LaunchExample.bindBillingStandIn(app);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();
        // The product details are loaded on their own thread: wait for it, then run what it posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ProductDetailsLoader) {
                thread.join();
            }
        }
        idle();

        // The stand-in cannot sign, so the owned pull-up program is not restored.
        assertFalse(force.hasPullupAccess());
        assertEquals(PlayServicesStatus.GOOGLE_PLAY_AVAILABLE, home.getPurchaseState());
        assertEquals("$4.99", ((ProductDetails) home.getProductDetails().get("force.pullup")).getPrice());
        ActionBar bar = home.getActionBar();
        // Tab index 4 is the Store; the Play button is enabled once billing is connected and
        // details are loaded.
        bar.selectTab(bar.getTabAt(4));
        idle();
        assertTrue(home.findViewById(R.id.button_purchase_from_google_play).isEnabled());

        // Marks week 1 day 1 completed; destroying home must write its id into the
        // completed_workouts set of force_state.
        workout(1, 1).saveWorkout(true);
        controller.pause().stop().destroy();
        // The set holds ids as strings, so the id is converted before contains.
        assertTrue(app.getSharedPreferences("force_state", 0).getStringSet("completed_workouts", null)
                .contains(String.valueOf(workout(1, 1).getWorkoutId())));
    }

    @Test
    public void splashSendsToTermsUntilAcceptedAndBackFromTutorialLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent tutorial = nextStarted();
        // Back leaves the tutorial unseen: the app closes.
        shadowOf(splash).receiveResult(tutorial, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());

        // Tutorial seen but terms not accepted: the splash sends to terms and finishes.
        force.markTutorialSeen();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertStarted(TermsAndConditionsActivity.class);
        assertTrue(later.isFinishing());
    }

    /**
     * True while the item's purchase action is still offered.
     */
    private static boolean offered(PurchaseListFragment.PurchaseItem item) {
        return item.getAction().isAvailable();
    }

    @Test
    public void phasesAndPurchasesAddUpAsTheStoreAndProgramRead() {
        ProgramFragment program = new ProgramFragment();
        // With nothing bought, week 1 day 2 is open and day 3 locked, and no content is counted as
        // owned.
        assertFalse(program.isWorkoutLocked(workout(1, 2)));
        assertTrue(program.isWorkoutLocked(workout(1, 3)));
        assertFalse(force.hasAnyContent());

        // Phase 3 alone opens week 9 but not week 5, and makes workouts accessible.
        force.unlockPhase(3);
        assertTrue(force.canAccessWorkouts());
        assertFalse(program.isWorkoutLocked(workout(9, 3)));
        assertTrue(program.isWorkoutLocked(workout(5, 3)));
        // Its own item is withdrawn while the whole-program item stays on offer.
        assertFalse(offered(TCP_PHASE_3));
        assertTrue(offered(TCP_ONLY));

        // All three phases are the whole program.
        force.unlockPhase(1);
        force.unlockPhase(2);
        assertFalse(offered(TCP_ONLY));
        assertTrue(offered(TCP_AND_PULLUP_BUNDLE));
        force.unlockPullupProgram();
        assertFalse(offered(TCP_AND_PULLUP_BUNDLE));
        // All content also needs the exercise library.
        assertFalse(force.hasAllContentUnlocked());
        force.unlockExerciseLibrary();
        assertTrue(force.hasAllContentUnlocked());
    }

    @Test
    public void refundTakesBackOnlyTheRefundedPurchase() {
        ProgramFragment program = new ProgramFragment();
        // An in-app unlock of all content opens week 12 day 4 but leaves the pull-up item on
        // offer, so it does not include the pull-up program.
        force.unlockAllContentWithIab();
        assertFalse(program.isWorkoutLocked(workout(12, 4)));
        assertTrue(offered(PULLUP_ONLY));
        // Relocking the in-app content locks the program and workout access again.
        force.relockAllContentWithIab();
        assertTrue(program.isWorkoutLocked(workout(12, 4)));
        assertFalse(force.canAccessWorkouts());

        // The bundle unlocked with a code stays when store purchases are refunded.
        force.unlockTcpPullupBundleFromTrx();
        force.unlockPullupProgram();
        force.relockAllContentWithIab();
        force.lockPullupProgram();
        assertFalse(program.isWorkoutLocked(workout(12, 4)));
        assertFalse(offered(PULLUP_ONLY));
        assertFalse(offered(TCP_AND_PULLUP_BUNDLE));
        assertTrue(offered(EXERCISE_LIBRARY));
    }
}
