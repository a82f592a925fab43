/*
 * Robolectric tests of the Reference tab of HomeActivity and of the screens its rows open. Each
 * test clicks a row, starts the activity the app asked for from its queued intent, and then walks
 * that screen's own rows, dialogs, pager or video. Setup builds HomeActivity fresh for every test,
 * selects tab 3 and checks its five rows, so tests share no screen state. Helpers find a screen's
 * list by walking its view tree, consume started intents in order, rebuild an activity from state
 * sent through a parcel as after a rotation, and send real touch events so that hit testing
 * decides which view gets a tap. Dialogs, toasts and e-mails are read back from Robolectric's
 * shadows.
 */
package com.belsavan.trxforce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The Reference tab of HomeActivity and the screens its rows open, row by row. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {
    private Application app;
    private HomeActivity home;

    /** The platform's Back, which pops fragments (Robolectric's shadow only finishes). */
    @ForType(Activity.class)
    interface PlatformBack {
        @Direct
        void onBackPressed();
    }

    @Before
    public void openReferenceTab() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both run before HomeActivity is built, as in PullupTest's tab test.
        LaunchExample.placeMainExpansionFile(app);
        LaunchExample.bindBillingStandIn(app);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getActionBar().getTabAt(3).select();
        idle();
        // texts reads only the rows laid out as children, so this also checks that all five rows
        // fit on screen.
        assertEquals(Arrays.asList("Proper Setup and Use", "Conditioning and Bonus Workout",
                "Contact Us and Legal", "Tutorial", "Explore"), texts(home, R.id.main_label));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list on screen (a layout's fragment gives its list the fragment's id). */
    private static ListView list(View view) {
        // Searches depth first: the view itself if it is a ListView, else its children in order,
        // stopping at the first hit. It returns null when the tree holds no list.
        ListView found = view instanceof ListView ? (ListView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = list(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static List<String> texts(Activity screen, int textId) {
        List<String> texts = new ArrayList<String>();
        ListView list = list(screen.findViewById(android.R.id.content));
        // getChildCount counts the rows on screen, not the adapter's items; a row without textId
        // makes this line throw.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void clickRow(Activity screen, int position) {
        // The click goes by adapter position; idle then runs the fragment transactions and
        // activity starts that the click posted.
        shadowOf(list(screen.findViewById(android.R.id.content))).performItemClick(position);
        idle();
    }

    /** Starts the screen the app asked for last, checking its class. */
    private <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // Each call consumes one queued intent, oldest first, so an intent left unread by an
        // earlier step would be taken here and fail the class check. The queue gives null when
        // nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** The screen as the system builds it again after a rotation, from its state sent through a parcel. */
    private static <T extends Activity> T rotated(ActivityController<T> controller) {
        Bundle saved = new Bundle();
        // The steps follow the order the system uses when it destroys an activity for a
        // configuration change, with the state saved between pause and stop.
        controller.pause().saveInstanceState(saved).stop().destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        // Marshalling the bundle and reading it back means only state that survives a parcel comes
        // through. The test's class loader lets the app's Parcelables be read.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(ReferenceTest.class.getClassLoader());
        parcel.recycle();
        // The cast is unchecked because getClass returns a wildcard type. The new activity gets
        // the same intent and receives the restored bundle at create.
        T screen = Robolectric.buildActivity((Class<T>) controller.get().getClass(), controller.getIntent()).setup(restored).get();
        idle();
        return screen;
    }

    /** A finger tap on the window at the given fraction of the view's width, half way down it. */
    private static void tap(View view, float fraction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Coordinates are in window space: a view at x 40 that is 200 wide gives x = 40 + 180 =
        // 220 for fraction 0.9.
        float x = at[0] + view.getWidth() * fraction;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The events go to the root, not to the view, so whichever view lies on top at that
            // point handles the tap. Down and up share one time, with no movement and meta state
            // 0.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }

    /** Lets time pass and draws the screen, so a page scroll runs to its end. */
    private static void drawFrames(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // The pager advances its scroll while drawing, so the clock is first moved past the
        // animation. The two draws and the idle then let the scroll reach its end and run what it
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
        idle();
    }

    /** The pager's page in view. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is in view when its left edge equals the pager's scroll: pages at 0, w and 2w
            // with scroll w give the second page. While a scroll is under way no page matches, and
            // null is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private void assertWebPage(String page, String title) {
        // Consumes the next started intent and builds a WebActivity from it.
        WebActivity web = next(WebActivity.class);
        assertEquals(title, web.getTitle());
        // Pages load from the app's html asset folder.
        assertEquals("file:///android_asset/html/" + page,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private AlertDialog openContactDialog(Activity contact) {
        clickRow(contact, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Every opening must start with the first choice checked.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        return dialog;
    }

    /** The e-mail inside the chooser the app started last. */
    private Intent sentEmail() {
        // The app wraps the e-mail in a chooser; the chooser's title and the wrapped intent are
        // read back.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Send email with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void properSetupAndUse() throws Exception {
        // Row 0 of the Reference tab.
        clickRow(home, 0);
        ProperSetupAndUseActivity setup = next(ProperSetupAndUseActivity.class);

        clickRow(setup, 0);
        FiveThingsActivity fiveThings = next(FiveThingsActivity.class);
        List<String> things = texts(fiveThings, R.id.main_label);
        clickRow(fiveThings, 0);
        // Row 0 of the five things opens the six-feet diagram, not the pager.
        assertTrue(text(next(SixFeetDiagramActivity.class), R.id.six_feet_diagram_instructions).startsWith("Six feet"));

        // Indexed by row-1, since rows 1 to 4 each open DiagramActivity with these captions.
        int[] captionArrays = {R.array.shortening_lengthening_titles, R.array.cradles_heels_in_titles,
                R.array.cradles_toes_in_titles, R.array.shm_titles};
        for (int row = 1; row < 5; row++) {
            clickRow(fiveThings, row);
            ActivityController<DiagramActivity> controller = nextController(DiagramActivity.class);
            // After a rotation the rebuilt pages keep their captions and diagrams.
            DiagramActivity diagrams = row == 1 ? rotated(controller) : controller.get();
            // The title comes from the label of the row clicked.
            assertEquals(things.get(row), diagrams.getActionBar().getTitle());
            String[] captions = app.getResources().getStringArray(captionArrays[row - 1]);
            ViewPager pager = (ViewPager) diagrams.findViewById(R.id.pager);
            assertEquals(captions.length, pager.getAdapter().getCount());
            for (String caption : captions) {
                View shown = shownPage(pager);
                assertEquals(caption, ((TextView) shown.findViewById(R.id.diagram_title)).getText().toString());
                assertNotNull(((ImageView) shown.findViewById(R.id.diagram)).getDrawable());
                // A tap on the right of the circle indicator turns to the next page.
                tap(diagrams.findViewById(R.id.page_indicator), 0.9f);
                drawFrames(diagrams);
            }
            // With three captions, for example, the three taps move from item 0 to 1 to 2 and then
            // stay, ending on item 2.
            assertEquals(captions.length - 1, pager.getCurrentItem());
        }

        clickRow(setup, 1);
        assertWebPage("proper_setup_and_use.html", "Proper Setup and Use");

        clickRow(setup, 2);
        LengthKeyActivity lengthKey = next(LengthKeyActivity.class);
        assertEquals(Arrays.asList("Fully lengthened", "Mid calf", "Mid length", "Fully shortened"),
                texts(lengthKey, R.id.length_name_label));
        // Row 1 is "Mid calf".
        assertEquals("Handles at about the middle of your lower leg.", texts(lengthKey, R.id.length_description_label).get(1));
    }

    @Test
    public void conditioningAndBonus() throws Exception {
        clickRow(home, 1);
        ConditioningAndBonusWorkoutActivity conditioning = next(ConditioningAndBonusWorkoutActivity.class);

        clickRow(conditioning, 0);
        // The controller is kept so the activity can be rotated later.
        ActivityController<AgilityConditioningActivity> drillsController = nextController(AgilityConditioningActivity.class);
        AgilityConditioningActivity drills = drillsController.get();
        assertEquals(Arrays.asList("Ladder Shuffle", "Cone Sprint", "Box Hop"), texts(drills, R.id.main_label));
        // The drill list and its detail share one activity: the click replaces the list with the
        // detail, which is read here by its ids.
        clickRow(drills, 1);
        assertEquals("Cone Sprint", text(drills, R.id.ac_title));
        assertTrue(text(drills, R.id.ac_directions).startsWith("Sprint to the far cone and back"));
        assertNotNull(((ImageView) drills.findViewById(R.id.ac_image)).getDrawable());
        // Up shows the list again; the detail kept for it shows the next drill chosen.
        shadowOf(drills).clickMenuItem(android.R.id.home);
        idle();
        // The list is back with all three drills.
        assertEquals(3, texts(drills, R.id.main_label).size());
        clickRow(drills, 2);
        // A rotation keeps the detail and its drill.
        drills = rotated(drillsController);
        assertEquals("Box Hop", text(drills, R.id.ac_title));
        assertTrue(text(drills, R.id.ac_directions).startsWith("Hop in and out of the square"));
        // Back from the detail returns to the list too; Up from the list leaves.
        reflector(PlatformBack.class, drills).onBackPressed();
        idle();
        assertEquals(3, texts(drills, R.id.main_label).size());
        // Back popped the detail, and the activity stays open.
        assertFalse(drills.isFinishing());
        shadowOf(drills).clickMenuItem(android.R.id.home);
        assertTrue(drills.isFinishing());

        clickRow(conditioning, 1);
        assertWebPage("plus_one.html", "Plus One Challenge");
        clickRow(conditioning, 2);
        assertWebPage("fitness_tests.html", "Fitness Tests");

        clickRow(conditioning, 3);
        Intent bonus = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), bonus.getComponent().getClassName());
        // The bonus row is checked by its intent only: workout 49, with the flag to finish on
        // Home.
        assertEquals(49L, bonus.getLongExtra(WorkoutActivity.WORKOUT_ID_EXTRA, -1));
        assertTrue(bonus.getBooleanExtra(WorkoutActivity.FINISH_ON_HOME_EXTRA, false));
    }

    @Test
    public void contactUsAndLegal() throws Exception {
        clickRow(home, 2);
        ContactUsAndLegalActivity contact = next(ContactUsAndLegalActivity.class);

        AlertDialog dialog = openContactDialog(contact);
        // Choice 1 picks the address and subject of the e-mail checked below.
        shadowOf(dialog.getListView()).performItemClick(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent email = sentEmail();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // This MIME type limits the chooser to mail apps.
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"support@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("A question about the program", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Write your message here.", email.getStringExtra(Intent.EXTRA_TEXT));

        clickRow(contact, 1);
        assertWebPage("terms_and_conditions.html", "Terms and Conditions");
    }

    @Test
    public void exploreVideos() {
        clickRow(home, 4);
        ExploreActivity explore = next(ExploreActivity.class);
        int[] buttons = {R.id.button_what_is_suspension_training, R.id.button_force_kit_tactical, R.id.button_force_program_overview};
        int[] videos = {R.raw.what_is_suspension_training, R.raw.force_kit_tactical, R.raw.program_overview};
        for (int i = 0; i < 3; i++) {
            // Each button shows its video over the screen and hides the action bar.
            explore.findViewById(buttons[i]).performClick();
            idle();
            VideoView video = (VideoView) explore.findViewById(R.id.video_view);
            // The path is built from the package name and the raw resource id.
            assertEquals("android.resource://com.belsavan.trxforce/" + videos[i], shadowOf(video).getVideoPath());
            assertFalse(explore.getActionBar().isShowing());
            // The video lies over the buttons: a tap where one is reaches the video, not the button.
            tap(explore.findViewById(buttons[i]), 0.5f);
            // The tap reached the video, so the button under it pushed no second entry.
            assertEquals(1, explore.getFragmentManager().getBackStackEntryCount());
            if (i == 1) {
                // The second video is closed with Back and the others by finishing playback; both
                // ways must pop the entry.
                reflector(PlatformBack.class, explore).onBackPressed();
            } else {
                // The listener receives null for the player, so this path relies on the handler
                // not using its argument.
                shadowOf(video).getOnCompletionListener().onCompletion(null);
            }
            idle();
            // The video view is gone, and the activity stays open.
            assertNull(explore.findViewById(R.id.video_view));
            assertTrue(explore.getActionBar().isShowing());
            assertFalse(explore.isFinishing());
        }
    }

    @Test
    public void contactDialogStartsOnFirstChoiceAndNeedsAMailApp() throws Exception {
        clickRow(home, 2);
        ContactUsAndLegalActivity contact = next(ContactUsAndLegalActivity.class);

        // A choice left by a cancelled dialog does not carry over: the next one starts on the first.
        AlertDialog dialog = openContactDialog(contact);
        // Choice 2 is picked, and then the dialog is cancelled.
        shadowOf(dialog.getListView()).performItemClick(2);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling sends nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        dialog = openContactDialog(contact);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The fresh dialog sends to the first choice's address.
        assertArrayEquals(new String[]{"info@example.com"}, sentEmail().getStringArrayExtra(Intent.EXTRA_EMAIL));

        // No app can take the e-mail: a toast tells so.
        shadowOf(app).checkActivities(true);
        openContactDialog(contact).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The toast is shown in place of the e-mail.
        assertEquals("No email app is installed.", ShadowToast.getTextOfLatestToast());
    }
}
