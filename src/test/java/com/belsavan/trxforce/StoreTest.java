package com.belsavan.trxforce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;
import com.belsavan.trxforce.b.LicenseConfig;
import com.belsavan.trxforce.b.PurchaseData;
import com.belsavan.trxforce.b.SignatureVerifier;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The store: Store tab and PurchaseActivity, unlock-code form, Google Play options, purchases. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The same application object as force; set per test in setUp.
     */
    private Application app;
    private ForceApplication force;
    /**
     * The selector in place before setUp, restored in tearDown so other tests see the usual
     * default.
     */
    private ProxySelector systemProxies;
    /**
     * Every URI the app asked a proxy for, in order; empty means no request was attempted.
     */
    private final List<URI> requests = new ArrayList<URI>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        force = ForceApplication.getInstance();
        LaunchExample.bindBillingStandIn(app);
        // Keeps the unlock request off the network: it is recorded and then fails at once.
        systemProxies = ProxySelector.getDefault();
        // A URL connection asks the default selector for a proxy before connecting; throwing here
        // ends the request before any socket opens.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                requests.add(uri);
                throw new IllegalStateException("no network in tests");
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(systemProxies);
        BillingServiceStandIn.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Joins the product-details thread the billing connection started, then runs what it posted. */
    private static void awaitBilling() throws InterruptedException {
        // Joins every live billing thread, not only those started by the last activity, then runs
        // what they posted; without this, prices and enabled buttons would not be set yet.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ProductDetailsLoader || thread instanceof BillingQueryThread) {
                thread.join();
            }
        }
        idle();
    }

    private PurchaseActivity openPurchaseActivity() throws InterruptedException {
        // setup() runs create, start and resume, which binds billing and starts the threads
        // awaitBilling waits for.
        PurchaseActivity store = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        awaitBilling();
        return store;
    }

    /**
     * Marks every item's SKU owned, so Play answers any buy request with already owned.
     */
    private static void ownAllInPlay() {
        for (PurchaseListFragment.PurchaseItem item : PurchaseListFragment.PurchaseItem.values()) {
            BillingServiceStandIn.markOwned(item.getSku());
        }
    }

    /**
     * Builds the extras Play returns: a response code, purchase JSON for one product with
     * purchaseState 0, and an empty signature, which never verifies, so no result built here can
     * unlock anything.
     */
    private static Intent playResult(int response, String productId) {
        return new Intent().putExtra("RESPONSE_CODE", response)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + productId + "\",\"purchaseState\":0}")
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Test
    public void unlockFormAsksTheServiceAndShowsTheError() throws Exception {
        PurchaseActivity store = openPurchaseActivity();
        EditText email = (EditText) store.findViewById(R.id.email_address);
        EditText code = (EditText) store.findViewById(R.id.unlock_code);
        View unlock = store.findViewById(R.id.button_unlock);

        // Only the first focus on the code field shows the instructions; moving focus away and
        // back adds no second dialog.
        code.requestFocus();
        email.requestFocus();
        code.requestFocus();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog instructions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(store.getString(R.string.login_instructions_title), shadowOf(instructions).getTitle());
        instructions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // An empty form, then an email without a code, each toast the same error and make no
        // request.
        unlock.performClick();
        email.setText("user@example.com");
        unlock.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(store.getString(R.string.invalid_email_or_password), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());

        code.setText("CODE-1234");
        // Runs AsyncTasks inline, so the unlock request happens inside the click and the selector
        // records it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        unlock.performClick();
        idle();
        assertEquals(1, requests.size());
        // The request goes to the unlock service URL, fails, and shows an error dialog; no content
        // is unlocked.
        assertEquals(store.getString(R.string.unlock_service_url), requests.get(0).toString());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(store.getString(R.string.error_unlocking_content_title), shadowOf(error).getTitle());
        assertFalse(force.hasAnyContent());

        // The store link opens the store URL in a browser view intent.
        store.findViewById(R.id.visit_trx_store).performClick();
        Intent browse = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(store.getString(R.string.store_url), browse.getDataString());

        // With the code bundle owned, a new store screen hides the login form and says all content
        // is available.
        force.unlockTcpPullupBundleFromTrx();
        Activity bundled = openPurchaseActivity();
        assertEquals(View.INVISIBLE, bundled.findViewById(R.id.login_container).getVisibility());
        assertEquals(View.VISIBLE, bundled.findViewById(R.id.all_content_available).getVisibility());
    }

    @Test
    public void storeTabOffersGooglePlayOnceDetailsArrive() throws Exception {
        LaunchExample.placeMainExpansionFile(app);
        // Owning the exercise library disables its row later (row 5).
        force.unlockExerciseLibrary();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity home = controller.get();
        ActionBar bar = home.getActionBar();
        bar.selectTab(bar.getTabAt(4));
        home.getFragmentManager().executePendingTransactions();
        // After create alone billing is not connected, so the Play button is disabled.
        assertFalse(home.findViewById(R.id.button_purchase_from_google_play).isEnabled());

        controller.start().postCreate(null).resume().visible();
        // Moving on to visible connects billing; once details arrive the button enables.
        awaitBilling();
        View buy = home.findViewById(R.id.button_purchase_from_google_play);
        assertTrue(buy.isEnabled());
        // The click replaces the form with the option list, so the button is no longer in the view
        // tree.
        buy.performClick();
        idle();
        assertNull(home.findViewById(R.id.button_purchase_from_google_play));

        ListView list = (ListView) home.findViewById(android.R.id.list);
        String[] titles = home.getResources().getStringArray(R.array.iap_item_titles);
        assertEquals(7, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        for (int row = 0; row < 7; row++) {
            View cell = list.getChildAt(row);
            TextView title = (TextView) cell.findViewById(R.id.purchase_item_title);
            assertEquals(titles[row], title.getText().toString());
            assertEquals("$4.99", ((TextView) cell.findViewById(R.id.purchase_item_price)).getText().toString());
            assertEquals(row != 5, title.isEnabled());
            assertEquals(row != 5, list.getAdapter().isEnabled(row));
        }

        // The host opens the purchase screen the buy intent names and hands its result back.
        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentSenderRequest buyIntent = shadowOf(home).getLastIntentSenderRequest();
        assertEquals(2341, buyIntent.requestCode);
        // Sending starts the activity the intent names; the test builds it, sees it finish itself,
        // and hands its result code and data back to home.
        buyIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity playScreen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        assertTrue(playScreen.isFinishing());
        shadowOf(home).callOnActivityResult(2341, shadowOf(playScreen).getResultCode(), shadowOf(playScreen).getResultIntent());
        // A RESULT_OK carrying code 0 for force.tcp_pullup still leaves the bundle locked, because
        // the empty signature fails verification.
        shadowOf(home).callOnActivityResult(2341, Activity.RESULT_OK, playResult(0, "force.tcp_pullup"));
        assertFalse(force.hasTcpPullupBundle());

        // Back: the form comes back.
        home.getFragmentManager().popBackStackImmediate();
        assertNull(home.findViewById(android.R.id.list));
        assertTrue(home.findViewById(R.id.button_purchase_from_google_play).isEnabled());
    }

    @Test
    public void restoredPurchasesNeedAVerifiedSignature() throws Exception {
        LaunchExample.placeMainExpansionFile(app);
        // Everything is owned in Play, but with empty signatures the restore unlocks nothing; the
        // pull-up program unlocked beforehand stays unlocked.
        ownAllInPlay();
        force.unlockPullupProgram();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitBilling();
        assertNotNull(home.billingService);
        assertFalse(force.canAccessWorkouts());
        assertTrue(force.hasPullupAccess());
    }

    @Test
    public void eachOptionAsksPlayForItsOwnProduct() throws Exception {
        // Every SKU is owned, so each click below ends in already owned and no buy intent.
        ownAllInPlay();
        PurchaseActivity store = openPurchaseActivity();
        store.findViewById(R.id.button_purchase_from_google_play).performClick();
        idle();
        ListView list = (ListView) store.findViewById(android.R.id.list);
        shadowOf(list).populateItems();

        // Play answers "already owned" for each, which the host unlocks at once.
        shadowOf(list).performItemClick(2);
        // Row 2 unlocks phase 1 only, row 3 phase 2 only.
        assertTrue(force.isPhaseUnlocked(1) && !force.isPhaseUnlocked(2));
        shadowOf(list).performItemClick(3);
        assertTrue(force.isPhaseUnlocked(2) && !force.isPhaseUnlocked(3));
        // Row 5 unlocks the exercise library and row 6 the pull-up program.
        shadowOf(list).performItemClick(5);
        assertTrue(force.hasExerciseLibrary() && !force.hasPullupAccess());
        shadowOf(list).performItemClick(6);
        assertTrue(force.hasPullupAccess() && !force.hasAllContentAccess());
        // Row 1, the program, grants all-content access without marking phase 3, which row 4 then
        // unlocks.
        shadowOf(list).performItemClick(1);
        assertTrue(force.hasAllContentAccess() && !force.isPhaseUnlocked(3));
        shadowOf(list).performItemClick(4);
        assertTrue(force.isPhaseUnlocked(3));
        // With the pull-up program locked again, row 0, the bundle, restores pull-up access.
        force.lockPullupProgram();
        shadowOf(list).performItemClick(0);
        assertTrue(force.hasPullupAccess());
        // No row sent a buy intent, since all were owned.
        assertNull(shadowOf(store).getLastIntentSenderRequest());

        // A cancelled or failed purchase changes nothing.
        force.lockPhase(1);
        shadowOf(store).callOnActivityResult(2341, Activity.RESULT_CANCELED, playResult(1, "force.phase_1"));
        shadowOf(store).callOnActivityResult(2341, Activity.RESULT_OK, playResult(6, "force.phase_1"));
        assertFalse(force.isPhaseUnlocked(1));

        // Back (Robolectric's onBackPressed only finishes): the list goes, the form stays.
        store.getFragmentManager().popBackStackImmediate();
        assertNull(store.findViewById(android.R.id.list));
        assertTrue(store.findViewById(R.id.button_purchase_from_google_play).isShown());
    }

    @Test
    public void signatureVerifierRejectsEveryPurchaseAgainstThePlaceholderKey() {
        String data = "{\"productId\":\"force.phase_1\",\"purchaseState\":0}";
        // A 256-byte signature, Base64-encoded without line breaks.
        String signature = Base64.encodeToString(new byte[256], Base64.NO_WRAP);

        // A 256-byte signature, an empty one and null are all refused for the key LicenseConfig
        // gives.
        assertFalse(SignatureVerifier.verifyPurchase(LicenseConfig.getPublicKey(), data, signature));
        assertFalse(SignatureVerifier.verifyPurchase(LicenseConfig.getPublicKey(), data, ""));
        assertFalse(SignatureVerifier.verifyPurchase(LicenseConfig.getPublicKey(), data, null));
    }

    @Test
    public void purchaseDataAndProductDetailsParse() throws Exception {
        // purchaseState 2 is read as it stands; the constructor does not reject it.
        PurchaseData refunded = new PurchaseData("{\"productId\":\"force.pullup\",\"purchaseState\":2}", "");
        assertEquals("force.pullup", refunded.getProductId());
        assertEquals(2, refunded.getPurchaseState());
        // PurchaseData needs both productId and purchaseState; missing either, or input that is
        // not JSON, throws JSONException.
        for (String bad : new String[] {"{\"productId\":\"force.pullup\"}", "{\"purchaseState\":0}", "not json"}) {
            assertThrows(JSONException.class, () -> new PurchaseData(bad, ""));
        }

        ProductDetails details = new ProductDetails("{\"productId\":\"force.phase_2\",\"price\":\"$1.99\"}");
        assertEquals("force.phase_2", details.getProductId());
        assertEquals("$1.99", details.getPrice());
        // A product with no price field gets an empty price rather than an exception.
        assertEquals("", new ProductDetails("{}").getPrice());
    }

    /**
     * Flags follow PurchaseItem declaration order, the same order as the store list rows.
     */
    private static boolean[] availability() {
        PurchaseListFragment.PurchaseItem[] items = PurchaseListFragment.PurchaseItem.values();
        boolean[] available = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            available[i] = items[i].getAction().isAvailable();
        }
        return available;
    }

    @Test
    public void purchaseActionsAreOfferedUntilOwned() {
        // Bundle, program, phase 1, phase 2, phase 3, exercise library, pull-up.
        assertArrayEquals(new boolean[] {true, true, true, true, true, true, true}, availability());
        // Owning phase 2 and the exercise library withdraws only those two items.
        force.unlockPhase(2);
        force.unlockExerciseLibrary();
        assertArrayEquals(new boolean[] {true, true, true, false, true, false, true}, availability());
        // The in-app all-content unlock withdraws the program, phases and library, but the bundle
        // and pull-up stay until the pull-up program is owned.
        force.unlockAllContentWithIab();
        assertArrayEquals(new boolean[] {true, false, false, false, false, false, true}, availability());
        force.unlockPullupProgram();
        assertArrayEquals(new boolean[] {false, false, false, false, false, false, false}, availability());
    }
}
