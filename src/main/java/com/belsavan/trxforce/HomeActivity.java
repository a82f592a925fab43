/*
 * Hosts the app's main screen and only shows it once the expansion file is in place. onCreate
 * checks that file. If it is missing or the wrong size, onCreate starts the download service and
 * swaps in a progress layout that the IDownloaderClient callbacks keep up to date; otherwise it
 * builds the action-bar tabs at once. setupTabs runs at most once, from onCreate or when the
 * downloader reports state 5. On both paths the Play in-app billing service is bound. The buy
 * methods launch purchase intents under request code 2341, onActivityResult verifies the signature
 * before recordPurchase unlocks content and tags an analytics event, and restorePurchases replays
 * owned items through processPurchase.
 */
package com.belsavan.trxforce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.localytics.android.Localytics;
import com.belsavan.trxforce.service.ForceDownloadService;
import com.belsavan.trxforce.b.FragmentTabListener;
import com.belsavan.trxforce.b.LicenseConfig;
import com.belsavan.trxforce.b.PlayServicesStatus;
import com.belsavan.trxforce.b.PurchaseData;
import com.belsavan.trxforce.b.SignatureVerifier;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IDownloaderClient to receive download callbacks, HomeNavigator for navigation from
 * fragments, and PurchaseHost for the store screens' purchase requests.
 */
public class HomeActivity extends Activity implements IDownloaderClient, HomeNavigator, PurchaseHost {
    private static String homeFragmentTag = "home_fragment";
    private static String exploreFragmentTag = "explore_fragment";
    private static String initialTabExtra = "INITIAL_TAB";
    private static String programTabValue = "program_tab";

    private static String keyHash = "YOUR_KEY_HASH";

    /**
     * Guards setupTabs so the tabs are added only once, even when both onCreate and a later
     * download callback reach it.
     */
    private boolean tabsInitialized = false;
    private View downloaderDashboardView;
    /**
     * Holds the last download state shown. It starts at 0, so the first nonzero state reported
     * always updates the status text.
     */
    private int currentDownloadState;

    private ActionBar actionBar;

    private ActionBar.Tab tabProgram;
    private ActionBar.Tab tabExercises;
    private ActionBar.Tab tabReference;
    private ActionBar.Tab tabPullup;
    private ActionBar.Tab tabStore;

    /**
     * Describes one required expansion file: whether it is the main file, the version used to
     * build its file name, and the exact byte size it must have.
     */
    private static class ExpansionFileCheck {
        public final boolean isMainFile;
        public final int fileVersion;
        public final long fileSize;

        ExpansionFileCheck(boolean isMainFile, int fileVersion, long fileSize) {
            this.isMainFile = isMainFile;
            this.fileVersion = fileVersion;
            this.fileSize = fileSize;
        }
    }

    /**
     * Every entry must pass in expansionFilesValid before the tabs are shown; only a single main
     * file is listed here.
     */
    private static final ExpansionFileCheck[] expansionFileChecks = {
            new ExpansionFileCheck(true, 8, 218299498L)
    };

    IDownloaderService downloaderService;
    private IStub downloaderClient;
    private ProgressBar progressBar;
    private TextView statusText;

    private TextView progressAsFraction;
    private TextView progressAsPercentage;
    private TextView progressAverageSpeed;
    private TextView progressTimeRemaining;
    private Button pauseButton;
    private Button wifiSettingsButton;
    View approveCellularView;

    /**
     * Mirrors the label set by updatePauseButton: true while the button reads resume.
     */
    boolean paused;

    /**
     * Set through billingConnection once the billing service binds; the buy methods and
     * restorePurchases call it directly.
     */
    IInAppBillingService billingService;

    /**
     * Set by attachFragment, then refreshed by refreshPurchaseFragment and detached in
     * onPurchaseRequested.
     */
    private PurchaseFragment purchaseFragment;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity in the task and finishes the
     * activities above it, rather than stacking a second copy.
     */
    public static void launch(Activity caller) {
        Intent launch = new Intent(caller, HomeActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        caller.startActivity(launch);
    }

    /**
     * Same as launch, but adds the INITIAL_TAB extra with the value program_tab.
     */
    public static void launchProgramTab(Activity caller) {
        Intent launch = new Intent(caller, HomeActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch.putExtra(initialTabExtra, programTabValue);
        caller.startActivity(launch);
    }

    /**
     * Phase numbers are 1-based, so phase 1 reads LicenseConfig.phaseKeys[0]. The method asks
     * version 3 of the billing interface for a buy intent. A response of 7 unlocks the phase
     * locally without showing any purchase screen; any other response launches the returned intent
     * under request code 2341, so the result comes back to onActivityResult.
     */
    @Override
    public void setPhase(int phase) {
        Bundle buyIntentBundle = null;
        try {
            buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), LicenseConfig.phaseKeys[phase - 1], "inapp", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                ForceApplication.getInstance().unlockPhase(phase);
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // A failed launch and a billing RemoteException end the same way: a long error toast,
            // with nothing unlocked.
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same buy flow as setPhase, for the force.exercise_library product; response 7 unlocks the
     * library directly.
     */
    @Override
    public void showExerciseLibrary() {
        Bundle buyIntentBundle;
        try {
            buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.exercise_library", "inapp", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                ForceApplication.getInstance().unlockExerciseLibrary();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same buy flow as setPhase, for the force.pullup product.
     */
    @Override
    public void showPullupOnly() {
        Bundle buyIntentBundle;
        try {
            buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.pullup", "inapp", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                ForceApplication.getInstance().unlockPullupProgram();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same buy flow as setPhase, for the force.tcp_pullup product; response 7 unlocks the bundle
     * directly.
     */
    @Override
    public void showTcpPullupBundle() {
        Bundle buyIntentBundle;
        try {
            buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.tcp_pullup", "inapp", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                ForceApplication.getInstance().unlockTcpPullupBundleWithIab();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same buy flow as setPhase, for the force.all_content product.
     */
    @Override
    public void showAllContent() {
        Bundle buyIntentBundle;
        try {
            buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.all_content", "inapp", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                ForceApplication.getInstance().unlockAllContentWithIab();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openPurchaseScreen() {
        startActivity(new Intent(this, PurchaseActivity.class));
    }

    /**
     * Returns billingStatus, which starts as GOOGLE_PLAY_UNAVAILABLE.
     */
    @Override
    public PlayServicesStatus getPurchaseState() {
        return billingStatus;
    }

    /**
     * Returns purchasedItems, which stays null until it is assigned.
     */
    @Override
    public HashMap getProductDetails() {
        return purchasedItems;
    }

    /**
     * Rewrites the status text only when the state changes, turning the state into a string
     * resource through Helpers.
     */
    private void showDownloadState(int state) {
        if (currentDownloadState != state) {
            currentDownloadState = state;
            statusText.setText(Helpers.getDownloaderStringResourceIDFromState(state));
        }
    }

    /**
     * Tabs appear in the order they are added: program, pull-up, exercises, reference, store. Each
     * FragmentTabListener shows its fragment class under the given tag. The store tab uses
     * HomeTabListener instead, which also receives this activity.
     */
    private void setupTabs() {
        if (!tabsInitialized) {
            actionBar = getActionBar();

            // Specify that tabs should be displayed in the action bar.
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

            // Add the tabs, specifying the tab's text and listener
            tabProgram = actionBar.newTab().setText(R.string.tab_program)
                    .setTabListener(new FragmentTabListener(this, "program", ProgramFragment.class));
            actionBar.addTab(tabProgram);

            tabPullup = actionBar.newTab().setText(R.string.tab_pullup)
                    .setTabListener(new FragmentTabListener(this, "pullup", PullupProgramFragment.class));
            actionBar.addTab(tabPullup);

            tabExercises = actionBar.newTab().setText(R.string.tab_exercises)
                    .setTabListener(new FragmentTabListener(this, "exercises", ExercisesFragment.class));
            actionBar.addTab(tabExercises);

            tabReference = actionBar.newTab().setText(R.string.tab_reference)
                    .setTabListener(new FragmentTabListener(this, "reference", ReferenceListFragment.class));
            actionBar.addTab(tabReference);

            tabStore = actionBar.newTab().setText(R.string.tab_store)
                    .setTabListener(new HomeTabListener(this, this, "store", PurchaseFragment.class));
            actionBar.addTab(tabStore);

            // Selecting the program tab makes it the starting tab, and its listener shows
            // ProgramFragment.
            actionBar.selectTab(tabProgram);

            tabsInitialized = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // If the expansion file is absent or the wrong size, the downloader path runs and the tabs
        // wait for the download; otherwise the tabs are built right away.
        if (!expansionFilesValid()) {
            try {
                Intent launchIntent = getIntent();
                // The notification's PendingIntent reopens this activity with the same action and
                // categories as the current launch, so tapping the download notification returns
                // here.
                Intent intentToLaunchThisActivityFromNotification = new Intent(this, this.getClass());
                intentToLaunchThisActivityFromNotification.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());
                if (launchIntent.getCategories() != null) {
                    for (String category : launchIntent.getCategories()) {
                        intentToLaunchThisActivityFromNotification.addCategory(category);
                    }
                }

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, intentToLaunchThisActivityFromNotification,
                            PendingIntent.FLAG_UPDATE_CURRENT);


                // A nonzero result means the download service had to be started, so the progress
                // layout replaces the normal content.
                int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent, ForceDownloadService.class);
                if (startResult != 0) {
                    showDownloadUi();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TRX FORCE", "Cannot find own package! MAYDAY!");
                e.printStackTrace();
            }
        } else {
            setupTabs();
        }

        // The bind happens on both paths. setPackage limits it to the Play Store package, and
        // billingConnection receives the service once it connects.
        Intent iabService = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        iabService.setPackage("com.android.vending");
        bindService(iabService, billingConnection, Context.BIND_AUTO_CREATE);
    }

    final void startLicenseCheck() {
        ProductDetailsLoader productDetailsLoader = new ProductDetailsLoader(this);
        productDetailsLoader.start();
    }

    /**
     * The downloader stub is created here, so onResume and onPause have a client to connect and
     * disconnect. All download views are also looked up here, so the IDownloaderClient callbacks
     * that update them depend on this method having run.
     */
    private void showDownloadUi() {
        downloaderClient = DownloaderClientMarshaller.CreateStub(this, ForceDownloadService.class);
        setContentView(R.layout.download_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.statusText);
        progressAsFraction = (TextView) findViewById(R.id.progressAsFraction);
        progressAsPercentage = (TextView) findViewById(R.id.progressAsPercentage);
        progressAverageSpeed = (TextView) findViewById(R.id.progressAverageSpeed);
        progressTimeRemaining = (TextView) findViewById(R.id.progressTimeRemaining);
        downloaderDashboardView = findViewById(R.id.downloaderDashboard);
        approveCellularView = findViewById(R.id.approveCellular);
        pauseButton = (Button) findViewById(R.id.pauseButton);
        wifiSettingsButton = (Button) findViewById(R.id.wifiSettingsButton);

        pauseButton.setOnClickListener(new HomeToggleClickListener(this));
        wifiSettingsButton.setOnClickListener(new WifiSettingsClickListener(this));

        Button resumeOverCellular = (Button) findViewById(R.id.resumeOverCellular);
        resumeOverCellular.setOnClickListener(new DismissBannerClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the buy flows (request code 2341) are handled. The signature is
        // checked against the license public key before the JSON is parsed for productId.
        if (requestCode == 2341) {
            int iabResponse = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String purchaseTokenSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            switch (iabResponse) {
                case 0: { // success
                    JSONObject json = null;
                    try {
                        if (SignatureVerifier.verifyPurchase(LicenseConfig.getPublicKey(), purchaseData, purchaseTokenSignature)) {
                            json = new JSONObject(purchaseData);
                            String productId = json.getString("productId");
                            recordPurchase(productId);
                        } else {
                            Log.w("TRXFORCE", "Purchase signature verification **FAILED**. Ignoring item.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 1: { // cancelled
                    break;
                }
                default: { // something else went wrong
                    final String LOG_TAG = "TRXFORCE";

                    Log.d(LOG_TAG, "Purchase failed");
                }
            }
        }
    }

    /**
     * Does nothing until attachFragment has supplied the store fragment.
     */
    final void refreshPurchaseFragment() {
        if (purchaseFragment != null) {
            purchaseFragment.refreshUi();
        }
    }

    /**
     * First updates the status text, then chooses the progress bar mode, the pause label, and
     * whether the dashboard or the cellular-approval view is shown. State 5 builds the tabs
     * instead (unless onDestroy has run) and returns before any download view is touched. Unlisted
     * states fall to the default: indeterminate and paused.
     */
    @Override
    public void onDownloadStateChanged(int newState) {
        boolean showDashboard = true;
        boolean showCellMessage = false;
        boolean isIndeterminate;
        boolean isPaused;

        showDownloadState(newState);

        switch (newState) {
            case 1:
            case 2:
            case 3:
                isIndeterminate = true;
                isPaused = false;
                break;
            case 4:
                isIndeterminate = false;
                isPaused = false;
                break;
            case 5:
                if (!isActivityDestroyed()) {
                    setupTabs();
                }

                return;
            case STATE_PAUSED_BY_REQUEST:
                isIndeterminate = false;
                isPaused = true;
                break;
            // States 8 and 9 hide the dashboard and show the cellular-approval view in its place.
            case 8:
            case 9:
                isIndeterminate = false;
                isPaused = true;
                showCellMessage = true;
                showDashboard = false;
                break;
            case 12:
            case 14:
                isIndeterminate = false;
                isPaused = true;
                break;
            // These states hide both the dashboard and the cellular-approval view.
            case STATE_FAILED_UNLICENSED:
            case 16:
            case 18:
            case 19:
                isIndeterminate = false;
                isPaused = true;
                showDashboard = false;
                break;
            default:
                isIndeterminate = true;
                isPaused = true;
                break;
        }

        // Visibility is set only when it differs from the current value.
        int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
        if (downloaderDashboardView.getVisibility() != newDashboardVisibility) {
            downloaderDashboardView.setVisibility(newDashboardVisibility);
        }

        int newCellMessageVisibility = showCellMessage ? View.VISIBLE : View.GONE;
        if (approveCellularView.getVisibility() != newCellMessageVisibility) {
            approveCellularView.setVisibility(newCellMessageVisibility);
        }

        progressBar.setIndeterminate(isIndeterminate);
        updatePauseButton(isPaused);
    }

    /**
     * Stores the flag together with the label, so the button text always matches paused.
     */
    void updatePauseButton(boolean isPaused) {
        paused = isPaused;
        int stringResourceId = paused ? R.string.text_button_resume : R.string.text_button_pause;
        pauseButton.setText(stringResourceId);
    }

    /**
     * Wraps the service's messenger in a proxy, then hands back this client's messenger so the
     * service can send state and progress callbacks.
     */
    @Override
    public void onServiceConnected(Messenger m) {
        downloaderService = DownloaderServiceMarshaller.CreateProxy(m);
        downloaderService.onClientUpdated(downloaderClient.getMessenger());
    }

    /**
     * The progress bar's max and value are both shifted right by 8, so they fit in an int on the
     * same scale; for example 1000000 >> 8 is 3906. The percentage uses the unshifted values: b of
     * 50 and a of 200 give 50 * 100 / 200 = 25%.
     */
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        progressAverageSpeed.setText(
                getString(R.string.kilobytes_per_second, Helpers.getSpeedString(progress.d)));
        progressTimeRemaining.setText(
                getString(R.string.time_remaining, Helpers.getTimeRemaining(progress.c)));

        progressBar.setMax((int) (progress.a >> 8));
        progressBar.setProgress((int) (progress.b >> 8));
        progressAsPercentage
                .setText(Long.toString(progress.b * 100 / progress.a) + "%");
        progressAsFraction.setText(
                Helpers.a(progress.b, progress.a));
    }

    @Override
    protected void onResume() {
        // key is to make sure download client knows about us if we're resumed.
        if (null != downloaderClient) {
            downloaderClient.a(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // disconnect from the download service while paused
        if (null != downloaderClient) {
            downloaderClient.b(this);
        }
        super.onPause();
    }

    /**
     * Keeps the given fragment for refreshPurchaseFragment and onPurchaseRequested.
     */
    @Override
    public void attachFragment(PurchaseFragment purchaseFragment) {
        this.purchaseFragment = purchaseFragment;
    }

    /**
     * Requires setupTabs to have run, because actionBar and tabProgram are set there.
     */
    @Override
    public void openProgramTab() {
        actionBar.selectTab(tabProgram);
    }

    @Override
    public void openExploreScreen() {
        startActivity(new Intent(this, ExploreActivity.class));
    }

    /**
     * Unbinds billing and saves workout state through ForceApplication. It then marks the activity
     * destroyed, so a late state-5 download callback skips setupTabs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingConnection != null) {
            unbindService(billingConnection);
        }

        ((ForceApplication) getApplication()).saveWorkoutStates();

        destroyed = true;
    }

    private boolean destroyed = false;

    private boolean isActivityDestroyed() {
        return destroyed;
    }

    private boolean startupDone = false;

    /**
     * Maps each product id to an analytics tag followed by the matching unlock call; unknown ids
     * are ignored. For example, force.phase_2 tags phase 2 and then unlocks phase 2.
     */
    private void recordPurchase(String productId) {
        final ForceApplication rm = ForceApplication.getInstance();

        if ("force.phase_1".equals(productId)) {
            tagPhasePurchase(1);
            rm.unlockPhase(1);
        } else if ("force.phase_2".equals(productId)) {
            tagPhasePurchase(2);
            rm.unlockPhase(2);
        } else if ("force.phase_3".equals(productId)) {
            tagPhasePurchase(3);
            rm.unlockPhase(3);
        } else if ("force.pullup".equals(productId)) {
            tagPullupPurchase();
            rm.unlockPullupProgram();
        } else if ("force.exercise_library".equals(productId)) {
            tagExerciseLibraryPurchase();
            rm.unlockExerciseLibrary();
        } else if ("force.tcp_pullup".equals(productId)) {
            tagTcpBundlePurchase();
            rm.unlockTcpPullupBundleWithIab();
        } else if ("force.all_content".equals(productId)) {
            tagAllContentPurchase();
            rm.unlockAllContentWithIab();
        }
    }

    /**
     * Each branch calls a lock method, withdrawing that product's unlock. Ids without a branch are
     * left unchanged.
     */
    private void restoreEntitlement(String productId) {
        final ForceApplication rm = ForceApplication.getInstance();

        if ("force.phase_1".equals(productId)) {
            rm.lockPhase(1);
        } else if ("force.phase_2".equals(productId)) {
            rm.lockPhase(2);
        } else if ("force.phase_3".equals(productId)) {
            rm.lockPhase(3);
        } else if ("force.pullup".equals(productId)) {
            rm.lockPullupProgram();
        } else if ("force.exercise_library".equals(productId)) {
            rm.lockExerciseLibrary();
        } else if ("force.all_content".equals(productId)) {
            rm.relockAllContentWithIab();
        }
    }

    /**
     * Purchase state 0 unlocks through recordPurchase, and state 2 locks through
     * restoreEntitlement; any other state changes nothing.
     */
    private void processPurchase(PurchaseData d) {
        String productId = d.getProductId();
        switch(d.getPurchaseState()) {
            case 0: {
                recordPurchase(productId);
                break;
            }

            case 2: {
                restoreEntitlement(productId);
                break;
            }
        }
    }

    /**
     * Asks billing for owned in-app items with a null continuation token. A missing RESPONSE_CODE
     * defaults to 6, which skips the loop just like any other nonzero code.
     */
    final void restorePurchases() {
        Bundle ownedItems;
        try {
            ownedItems = billingService.getPurchases(3, getPackageName(), "inapp", null);

        int response = ownedItems.getInt("RESPONSE_CODE", 6);
        if (response == /* RESULT_OK */ 0) {
            ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String>  purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String>  signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

            // Purchase data and signatures are paired by list index. Each pair must verify before
            // a PurchaseData is built; pairs that fail are logged with their contents and skipped.
            for (int index = 0; index < purchaseDataList.size(); ++index) {
                String purchaseData = purchaseDataList.get(index);
                String signature = signatureList.get(index);

                if (SignatureVerifier.verifyPurchase(LicenseConfig.getPublicKey(), purchaseData, signature)) {
                    PurchaseData d = new PurchaseData(purchaseData, signature);
                    processPurchase(d);
                } else {
                    final String LOG_TAG = "TRXFORCE";

                    Log.w(LOG_TAG, "Purchase signature verification **FAILED**. Ignoring item.");
                    Log.d(LOG_TAG, "   Purchase data: " + purchaseData);
                    Log.d(LOG_TAG, "   Signature: " + signature);
                }
            }
        }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the phase number as the "phase" attribute, so buying phase 2 tags the event with phase
     * "2".
     */
    private void tagPhasePurchase(int purchasedPhase) {
        HashMap<String,String> eventAttributes = new HashMap<String, String>();

        eventAttributes.put("phase", String.valueOf(purchasedPhase));

        Localytics.tagEvent("Purchased Phase (Google)", eventAttributes);
    }

    private void tagExerciseLibraryPurchase() {
        Localytics.tagEvent("Purchased Exercise Library (Google)");
    }

    private void tagPullupPurchase() {
        Localytics.tagEvent("Purchased Pull-up Program (Google)");
    }

    private void tagAllContentPurchase() {
        Localytics.tagEvent("Purchased TCP 12-week Program (Google)");
    }

    private void tagTcpBundlePurchase() {
        Localytics.tagEvent("Purchased TCP/Pull-up Bundle (Google)");
    }

    /**
     * getProductDetails and getPurchaseState return these fields as they stand, starting from
     * these defaults.
     */
    HashMap purchasedItems = null;
    PlayServicesStatus billingStatus = PlayServicesStatus.GOOGLE_PLAY_UNAVAILABLE;

    /**
     * Created with the activity; onCreate binds it and onDestroy unbinds it if it is non-null.
     */
    ServiceConnection billingConnection = new BillingServiceConnection(this);

    /**
     * Shows the purchase options list over the content. It reuses an options fragment found by the
     * options_fragment tag or creates one, and detaches the store fragment in the same
     * transaction. Because the transaction goes on the back stack, Back reverses both steps.
     */
    @Override
    public void onPurchaseRequested() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        PurchaseListFragment options = (PurchaseListFragment)fm.findFragmentByTag("options_fragment");
        if (options == null) {
            options = (PurchaseListFragment)Fragment.instantiate(this, PurchaseListFragment.class.getName());
            ft.add(android.R.id.content, options, "options_fragment").addToBackStack(null);
        } else {
            ft.attach(options).addToBackStack(null);
        }
        ft.detach(purchaseFragment);
        ft.commit();
    }

    // reports the files as invalid at the first missing one
    boolean expansionFilesValid() {
       // With an empty check list this would return true. Each file is looked up by its versioned
       // name and must exist with the listed size.
       for (ExpansionFileCheck check : expansionFileChecks) {
            String filename = Helpers.getExpansionAPKFileName(this, check.isMainFile, check.fileVersion);
            boolean fileValid = Helpers.doesFileExist(this, filename, check.fileSize, false);
            if (!fileValid) {
                return false;
            }
        }
        return true;
    }
}
