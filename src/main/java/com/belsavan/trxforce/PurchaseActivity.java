/*
 * Runs the purchase screen and implements PurchaseHost so its fragments can start Google Play
 * in-app purchases. onCreate binds to the Play Store billing service through a connection made in
 * the constructor, and onDestroy unbinds it. Each buy method asks the service for a buy intent for
 * one SKU. If the response says the item is already owned, the content is unlocked at once through
 * ForceApplication. Otherwise the Play purchase flow is launched with request code 2341. Its
 * result returns in onActivityResult, where unlockProduct turns the purchased productId into an
 * analytics event and an unlock. The attached PurchaseFragment registers itself through
 * attachFragment, so refreshFragment can reach it.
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
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.localytics.android.Localytics;
import com.belsavan.trxforce.b.LicenseConfig;
import com.belsavan.trxforce.b.PlayServicesStatus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseActivity extends Activity implements PurchaseHost {

    /**
     * Remote billing interface that every buy method calls directly, so those methods need the
     * service connection to be established first.
     */
    IInAppBillingService billingService;
    private ServiceConnection billingConnection;
    /**
     * Raw map returned unchanged by getProductDetails; it stays null until something assigns it.
     */
    HashMap purchaseParams = null;

    /**
     * Starts as unavailable and is returned by getPurchaseState; PurchaseFragment refreshes its
     * purchase UI only when this reads GOOGLE_PLAY_AVAILABLE.
     */
    PlayServicesStatus billingStatus =
        PlayServicesStatus.GOOGLE_PLAY_UNAVAILABLE;

    private boolean purchasePending = false;
    private PurchaseFragment purchaseFragment;

    public PurchaseActivity() {
        // The connection exists before onCreate, so bindService in onCreate and unbindService in
        // onDestroy always use the same object. It is handed this activity so it can reach it.
        billingConnection = new PurchaseServiceConnection(this);
    }

    private void trackAllContentPurchase() {
        Localytics.tagEvent("Purchased All Content (Google)");
    }

    private void trackExerciseLibraryPurchase() {
        Localytics.tagEvent("Purchased Exercise Library (Google)");
    }

    private void trackPhasePurchase(int phaseNumber) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phase", String.valueOf(phaseNumber));
        Localytics.tagEvent("Purchased Phase (Google)", params);
    }

    /**
     * Maps a purchased SKU to one tracking call plus one unlock call, checked in a fixed order; an
     * id matching none of the five literals, including null, does nothing because equals is called
     * on the literal.
     */
    private void unlockProduct(String product) {
        ForceApplication app = ForceApplication.getInstance();

        boolean phase1 = "force.phase_1".equals(product);
        if (phase1) {
            trackPhasePurchase(1);
            app.unlockPhase(1);
        } else {
            boolean phase2 = "force.phase_2".equals(product);
            if (phase2) {
                trackPhasePurchase(2);
                app.unlockPhase(2);
            } else {
                boolean phase3 = "force.phase_3".equals(product);
                if (phase3) {
                    trackPhasePurchase(3);
                    app.unlockPhase(3);
                } else {
                    boolean library = "force.exercise_library".equals(product);
                    if (library) {
                        trackExerciseLibraryPurchase();
                        app.unlockExerciseLibrary();
                    } else {
                        boolean all = "force.all_content".equals(product);
                        if (all) {
                            trackAllContentPurchase();
                            app.unlockAllContentWithIab();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a new BillingQueryThread on every call, so the query runs off the calling thread and
     * repeated calls start separate threads.
     */
    final void syncPurchases() {
        new BillingQueryThread(this).start();
    }

    /**
     * Does nothing while no fragment is attached; refreshUi posts its work to the UI thread, so
     * this may be called from a worker thread.
     */
    final void refreshFragment() {
        if (purchaseFragment != null)
            purchaseFragment.refreshUi();
    }

    @Override
    public void attachFragment(PurchaseFragment f) {
        // PurchaseFragment passes itself here in onAttach and null in onDetach, so this reference
        // only points to a fragment that is currently attached.
        purchaseFragment = f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of an in-app billing purchase request
        if (requestCode == 2341) {
            // Only request code 2341 is handled, and every buy method below launches the flow with
            // that same code.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            switch (responseCode) {
                case 0:
                    // Success.  Fetch and parse product details, unlock product.
                    try {
                        // A malformed payload or a missing productId throws JSONException, which
                        // is only printed, so nothing is unlocked and no event is tagged.
                        JSONObject details = new JSONObject(purchaseData);
                        String product = details.getString("productId");
                        unlockProduct(product);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any code other than 0 and 1 takes the default branch and is only logged.
                case 1:
                    // User canceled.  No further action.
                    break;
                default:
                    Log.d("TRXFORCE", "Purchase failed");
                    break;
            }
        }
    }

    @Override
    public void setPhase(int phase) {
        try {
            String SKU = LicenseConfig.phaseKeys[phase - 1];
            // The arguments are the package name, the SKU, the "inapp" item type and an empty
            // developer payload.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), SKU, "inapp", "");

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // The already-owned path calls unlockPhase directly without trackPhasePurchase, so
            // restoring an owned phase is not tagged as a purchase.
            if (response == 7) {
                // You own this!
                ForceApplication.getInstance().unlockPhase(phase);
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // The result arrives in onActivityResult under request code 2341. The three zeros
                // are the fill-in flags mask, the flags values and the extra flags.
                startIntentSenderForResult(pendingIntent.getIntentSender(), 2341, new Intent(),
                        Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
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
    public void onPurchaseRequested() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        PurchaseListFragment optionsFragment = (PurchaseListFragment) fm.findFragmentByTag("options_fragment");

        if (optionsFragment == null) {
            optionsFragment = (PurchaseListFragment) Fragment.instantiate(this, PurchaseListFragment.class.getName());
        }

        ft.replace(R.id.purchase_container, optionsFragment, "options_fragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void showAllContent() {
        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.all_content", "inapp", "");

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                // You own this!
                ForceApplication.getInstance().unlockAllContentWithIab();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341,
                        new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
	        Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
	        Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

	@Override
	public void showTcpPullupBundle() {
        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.tcp_pullup", "inapp", "");

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                // You own this!
                ForceApplication.getInstance().unlockTcpPullupBundleWithIab();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341,
                        new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
	}

	@Override
    public void showExerciseLibrary() {
        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.exercise_library", "inapp", "");

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                // You own this!
                ForceApplication.getInstance().unlockExerciseLibrary();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341,
                        new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
	        Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
	        Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showPullupOnly() {
        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "force.pullup", "inapp", "");

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == 7) {
                // You own this!
                ForceApplication.getInstance().unlockPullupProgram();
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2341,
                        new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
	        Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        } catch (RemoteException e) {
            e.printStackTrace();
	        Toast.makeText(PurchaseActivity.this, R.string.error_unlocking_content_iab, Toast.LENGTH_LONG).show();
        }
    }

	@Override
	public PlayServicesStatus getPurchaseState() {
		return billingStatus;
	}

    @Override
    public HashMap getProductDetails() {
        return purchaseParams;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity);

        // The intent is made explicit by restricting it to the Play Store package, because recent
        // Android versions reject bindService with an implicit service intent.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the billing service if it is not already running; the binding
        // lasts until onDestroy.
        this.bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingConnection != null) {
            this.unbindService(billingConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            // The action bar Up button enabled in onCreate simply finishes this activity.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
