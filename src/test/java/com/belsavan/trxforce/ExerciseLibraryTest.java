/*
 * Robolectric tests of the exercise library tab, the single-exercise screen, the content providers
 * for images and videos, and the names and labels the entities derive, all on the seed database.
 * Tests that open HomeActivity first place the main expansion file and bind the billing service
 * through LaunchExample, then select tab 2 and drain the main looper. Provider tests write a zip
 * with one entry under the expansion file name the downloader expects. After each test the static
 * section cache of ExercisesFragment is replaced, so the next test loads its sections again.
 */
package com.belsavan.trxforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belsavan.trxforce.b.ExpansionUriFactory;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExerciseLibraryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void resetLoadedSections() {
        // ExercisesFragment keeps the loaded sections in a static field, bound to this test's database.
        ReflectionHelpers.setStaticField(ExercisesFragment.class, "sectionItems", new Object[4]);
    }

    private HomeActivity openExercisesTab() throws Exception {
        // Both are prepared before setup() creates, starts and resumes HomeActivity.
        LaunchExample.placeMainExpansionFile(app);
        LaunchExample.bindBillingStandIn(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getActionBar().selectTab(home.getActionBar().getTabAt(2));
        // Lets work posted by the tab change, such as the fragment transaction, run before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Builds each row through adapter.getView with no recycled view. A row with no main_label
     * child is read as a TextView itself; going by the expected lists, these are the section
     * headers.
     */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView label = row.findViewById(R.id.main_label);
            texts.add(label != null ? label.getText().toString() : ((TextView) row).getText().toString());
        }
        return texts;
    }

    private ExerciseActivity openExercise(long id) {
        Intent intent = new Intent(app, ExerciseActivity.class).putExtra("EXERCISE_ID", id);
        return Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until read returns -1 and then closes the stream. The close is not in a finally
        // block, so an exception leaves the stream open.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void placeExpansionZip(String entry, byte[] data) throws Exception {
        // Same directory and name, the main expansion file for version code 8, as
        // LaunchExample.placeMainExpansionFile, so this zip takes that file's place.
        File dir = new File(Helpers.getSaveFilePath(app));
        dir.mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
                new File(dir, Helpers.getExpansionAPKFileName(app, true, 8))));
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(data);
        zip.close();
    }

    @Test
    public void exerciseLibrarySectionsFocusSearchAndOpen() throws Exception {
        ForceApplication.getInstance().unlockExerciseLibrary();
        HomeActivity home = openExercisesTab();
        ListView list = ((ExercisesFragment) home.getFragmentManager().findFragmentByTag("exercises")).getListView();
        // Thirteen rows: the headers Mobility, Core, Upper Body and Lower Body at 0, 3, 6 and 10,
        // with their exercises under each.
        List<String> sections = Arrays.asList("Mobility", "Chest Stretch", "Hip Opener", "Core", "Crunch", "Plank",
                "Upper Body", "Chest Press", "Pull-Up", "Row", "Lower Body", "Lunge", "Squat");
        assertEquals(sections, rowTexts(list));
        // Position 6 is the Upper Body header, which cannot be tapped; position 9 is Row.
        assertFalse(list.getAdapter().isEnabled(6));
        assertTrue(list.getAdapter().isEnabled(9));

        shadowOf(home).clickMenuItem(R.id.menu_item_focus);
        PopupMenu focus = ShadowPopupMenu.getLatestPopupMenu();
        // Chooses the Core focus from the popup, as a user tap would.
        shadowOf(focus).getOnMenuItemClickListener().onMenuItemClick(focus.getMenu().findItem(R.id.menu_focus_core));
        shadowOf(Looper.getMainLooper()).idle();
        // Outside touch mode the selection skips the Core header to its first exercise, now at the top.
        assertEquals(4, list.getFirstVisiblePosition());

        MenuItem search = shadowOf(home).getOptionsMenu().findItem(R.id.menu_search);
        assertTrue(search.isVisible());
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // "ch" matches Chest Press, Chest Stretch and Crunch. That shows the match is anywhere in
        // the name, ignores case, lists by name rather than by section and drops headers.
        searchView.setQuery("ch", false);
        assertEquals(Arrays.asList("Chest Press", "Chest Stretch", "Crunch"), rowTexts(list));
        searchView.setQuery("zzz", false);
        assertEquals(0, list.getAdapter().getCount());
        // An empty query brings back the full list with its headers.
        searchView.setQuery("", false);
        assertEquals(sections, rowTexts(list));
        // Only Lunge contains "unge", so it is row 0 of the filtered list and opens exercise 9.
        searchView.setQuery("unge", false);
        shadowOf(list).performItemClick(0);
        assertEquals(9L, shadowOf(app).getNextStartedActivity().getLongExtra("EXERCISE_ID", 0));
        // Collapsing the search view clears the filter, as the empty query did.
        search.collapseActionView();
        assertEquals(sections, rowTexts(list));

        // Back in the full list, position 9 is Row, which is exercise 5.
        shadowOf(list).performItemClick(9);
        assertEquals(5L, shadowOf(app).getNextStartedActivity().getLongExtra("EXERCISE_ID", 0));
    }

    @Test
    public void withoutLibraryRowsAreLockedAndSearchIsHidden() throws Exception {
        HomeActivity home = openExercisesTab();
        ListView list = ((ExercisesFragment) home.getFragmentManager().findFragmentByTag("exercises")).getListView();
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.main_label);
        assertEquals("Chest Stretch", row.getText().toString());
        // Index 0 of the compound drawables is the left or start drawable, where the lock icon
        // sits.
        assertNotNull(row.getCompoundDrawables()[0]);
        assertFalse(list.getAdapter().isEnabled(1));
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.menu_search).isVisible());
    }

    @Test
    public void exerciseScreenShowsLevelThumbnailAndPlaysVideo() {
        // Exercise 5 is Row, with three levels. The radio button ids equal the level numbers, and
        // level 2 is checked at first.
        ExerciseActivity screen = openExercise(5);
        assertEquals("Row", screen.getTitle().toString());
        assertEquals("Mid length", ((TextView) screen.findViewById(R.id.strap_adjustment)).getText().toString());
        assertEquals("Standing, facing the anchor", ((TextView) screen.findViewById(R.id.starting_position)).getText().toString());
        RadioGroup levels = screen.findViewById(R.id.levels_group);
        assertEquals(3, levels.getChildCount());
        assertEquals(2, levels.getCheckedRadioButtonId());
        ImageView thumbnail = screen.findViewById(R.id.thumbnail_view);
        assertNotNull(thumbnail.getDrawable());
        // The URI is read from ImageView's private mUri field, which holds the URI the image was
        // set from.
        assertEquals(ExpansionUriFactory.getInstance().getAssetUri("TRX_ROW_L_2.png"), ReflectionHelpers.getField(thumbnail, "mUri"));

        // Child index 2 is the third button, level 3; the thumbnail follows the new level.
        levels.getChildAt(2).performClick();
        assertEquals(ExpansionUriFactory.getInstance().getAssetUri("TRX_ROW_L_3.png"), ReflectionHelpers.getField(thumbnail, "mUri"));
        assertNotNull(thumbnail.getDrawable());

        // Playing hides the thumbnail, the levels and the action bar. The video comes through the
        // patch URI for the chosen level, L_3.
        screen.findViewById(R.id.play_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = screen.findViewById(R.id.surface_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.INVISIBLE, thumbnail.getVisibility());
        assertEquals(View.INVISIBLE, levels.getVisibility());
        assertFalse(screen.getActionBar().isShowing());
        assertEquals(ExpansionUriFactory.getInstance().getPatchUri("TRX_ROW_L_3.mp4").toString(), shadowOf(video).getVideoURIString());

        // The completion listener is called directly with a null player; the screen then returns
        // to the thumbnail view.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, video.getVisibility());
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.strap_adjustment).getVisibility());
        assertTrue(screen.getActionBar().isShowing());
    }

    @Test
    public void singleLevelExerciseChecksLevelOne() {
        // Exercise 7 has one level, so its thumbnail name has no level suffix.
        ExerciseActivity screen = openExercise(7);
        RadioGroup levels = screen.findViewById(R.id.levels_group);
        assertEquals(1, levels.getChildCount());
        assertEquals(1, levels.getCheckedRadioButtonId());
        assertEquals(ExpansionUriFactory.getInstance().getAssetUri("TRX_PULL_UP.png"),
                ReflectionHelpers.getField(screen.findViewById(R.id.thumbnail_view), "mUri"));
    }

    @Test
    public void providersServeAssetsAndExpansionEntries() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // The asset URI serves the same bytes as the file under images/ in the assets.
        assertTrue(Arrays.equals(read(app.getAssets().open("images/TRX_ROW_L_2.png")),
                read(resolver.openInputStream(ExpansionUriFactory.getInstance().getAssetUri("TRX_ROW_L_2.png")))));

        byte[] clip = "a short clip".getBytes("UTF-8");
        // The patch URI for TRX_ROW_L_2.mp4 is served from the entry media/videos/TRX_ROW_L_2.mp4
        // inside the main expansion zip.
        placeExpansionZip("media/videos/TRX_ROW_L_2.mp4", clip);
        assertTrue(Arrays.equals(clip, read(resolver.openInputStream(ExpansionUriFactory.getInstance().getPatchUri("TRX_ROW_L_2.mp4")))));
    }

    @Test
    public void providersReportMissingFilesAsNotFound() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        List<Uri> missing = new ArrayList<Uri>();
        // The URIs are only opened after the zip below exists, so both patch URIs ask for an entry
        // that the zip, holding only L_1, lacks.
        missing.add(ExpansionUriFactory.getInstance().getPatchUri("TRX_ROW_L_2.mp4"));
        missing.add(ExpansionUriFactory.getInstance().getAssetUri("TRX_NO_SUCH.png"));
        placeExpansionZip("media/videos/TRX_ROW_L_1.mp4", new byte[] {1});
        missing.add(ExpansionUriFactory.getInstance().getPatchUri("TRX_ROW_L_2.mp4"));
        for (Uri uri : missing) {
            try {
                // Any exception other than FileNotFoundException escapes and fails the test.
                resolver.openInputStream(uri).close();
                fail("opened " + uri);
            } catch (FileNotFoundException expected) {
            }
        }
    }

    @Test
    public void trxNamesFollowLevelsAndNameKeys() throws Exception {
        ExerciseDao dao = ForceApplication.getInstance().getDaoSession().getExerciseDao();
        // The level suffix _L_n appears for some exercises and not for others; these four cases
        // pin down which.
        assertEquals("TRX_HIP_OPENER", dao.load(1L).getTrxNameForLevel(2));
        assertEquals("TRX_PULL_UP", dao.load(7L).getTrxNameForLevel(1));
        assertEquals("TRX_ROW_L_2", dao.load(5L).getTrxNameForLevel(2));
        assertEquals("TRX_CHEST_PRESS_L_1", dao.load(6L).getTrxNameForLevel(1));
        // "Push-Up (Wide)" becomes PUSH_UP_WIDE: upper case, with the hyphen and the space turned
        // into underscores and the parentheses dropped.
        assertEquals("PUSH_UP_WIDE", new Exercise(null, 1, "Push-Up (Wide)", null, null, null).getNameKey());
        // Every level of every seed exercise has its thumbnail.
        for (Exercise exercise : dao.loadAll()) {
            for (int level = 1; level <= exercise.getNumberOfLevels(); level++) {
                // open throws when the file is missing, which fails the test.
                app.getAssets().open("images/" + exercise.getTrxNameForLevel(level) + ".png").close();
            }
        }
    }

    @Test
    public void entryLabelsPreferDirectionsThenTimerThenDuration() {
        ExerciseSetEntryDao dao = ForceApplication.getInstance().getDaoSession().getExerciseSetEntryDao();
        // These four cases cover the three label forms: a directions text, a sets-by-seconds timer
        // such as "3 x 30 sec", and a plain duration.
        assertEquals("10 each side", dao.load(1L).getLabel());
        assertEquals("45 sec", dao.load(2L).getLabel());
        assertEquals("3 x 30 sec", dao.load(7L).getLabel());
        assertEquals("60 sec", dao.load(3L).getLabel());
    }
}
