/*
 * Shows two ways to unlock content. One is an email and unlock-code login that unlocks the TCP
 * pullup bundle. The other is a button that asks the host activity to show the Google Play
 * purchase options. The fragment registers with its PurchaseHost on attach and deregisters on
 * detach, so the host can call refreshUi, which posts an EnablePurchaseButtonRunnable to the UI
 * thread. attemptUnlock validates the fields and runs an UnlockTask. The task hands the
 * credentials to PurchaseFlagCallback in the background, and onPostExecute shows either a toast or
 * an error dialog.
 */
package com.belsavan.trxforce;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.localytics.android.Localytics;
import com.belsavan.trxforce.b.PlayServicesStatus;

public class PurchaseFragment extends Fragment {
    ViewGroup rootView;

    private ViewGroup loginContainer;
    private EditText emailField;
    private EditText unlockCodeField;
    private TextView allContentLabel;
    boolean loginInstructionsShown = false;

    /**
     * Relies on rootView and unlockCodeField, so it must run after onCreateView has inflated and
     * looked them up. Each listener is constructed with this fragment.
     */
    private void bindListeners() {
        rootView.findViewById(R.id.button_unlock).setOnClickListener(new PurchaseClickListener(this));

        unlockCodeField.setOnKeyListener(new PurchaseKeyListener(this));

        unlockCodeField.setOnFocusChangeListener(new PurchaseFocusListener(this));

        rootView.findViewById(R.id.button_purchase_from_google_play).setOnClickListener(
                                                                                        new PurchaseButtonClickListener(this));
    }

    /**
     * Only one of the login form and the "all content available" label is visible, depending on
     * whether the TCP pullup bundle is already unlocked; INVISIBLE keeps the hidden view's layout
     * space.
     */
    private void bindViews() {
        loginContainer = (ViewGroup) rootView.findViewById(R.id.login_container);
        allContentLabel = (TextView) rootView.findViewById(R.id.all_content_available);

        boolean hasTcpPullup = ForceApplication.getInstance().hasTcpPullupBundle();
        loginContainer.setVisibility(hasTcpPullup ? View.INVISIBLE : View.VISIBLE);
        allContentLabel.setVisibility(hasTcpPullup ? View.VISIBLE : View.INVISIBLE);
    }

    final void openOptions() {
        // The host's onPurchaseRequested swaps the purchase options list into the activity's
        // container.
        PurchaseHost host = (PurchaseHost)getActivity();
        host.onPurchaseRequested();
    }

    final void attemptUnlock() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it also closes when the fields are
        // rejected.
        imm.hideSoftInputFromWindow(unlockCodeField.getWindowToken(), 0);

        String email = emailField.getText().toString();
        String unlockCode = unlockCodeField.getText().toString();

        // isEmpty does not trim, so a value made only of spaces passes this check and is sent.
        if (email.isEmpty() || unlockCode.isEmpty()) {
            Toast.makeText(getActivity(), R.string.invalid_email_or_password, Toast.LENGTH_LONG).show();
            return;
        }

        // Runs on the thread pool executor instead of the serial default. The argument order makes
        // params[0] the email and params[1] the unlock code in doInBackground.
        new UnlockTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, unlockCode);
    }

    private void trackUnlockAllContent() {
        Localytics.tagEvent("Unlocked All Content (TRX)");
    }

    public void refreshUi() {
        Activity activity = getActivity();
        // Posting through runOnUiThread lets the host call this from a background thread.
        activity.runOnUiThread(new EnablePurchaseButtonRunnable(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Called after super.onAttach, so getActivity already returns the host being attached.
        PurchaseHost host = (PurchaseHost) getActivity();
        host.attachFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.purchase_fragment, container, false);

        emailField = (EditText) rootView.findViewById(R.id.email_address);
        unlockCodeField = (EditText) rootView.findViewById(R.id.unlock_code);
        // Labels the keyboard action key of the unlock-code field with the login string, under
        // action id 66.
        unlockCodeField.setImeActionLabel(getString(R.string.login), 66);

        TextView tvVisitStore = (TextView) rootView.findViewById(R.id.visit_trx_store);
        tvVisitStore.setOnClickListener(new VisitStoreClickListener(this));

        bindListeners();
        PurchaseHost host = (PurchaseHost) getActivity();
        // The host is null-checked, and the purchase button is refreshed now only if billing is
        // already reported as available.
        if (host != null) {
            PlayServicesStatus status = host.getPurchaseState();
            if (status == PlayServicesStatus.GOOGLE_PLAY_AVAILABLE) {
                refreshUi();
            }
        }

        bindViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        // Clears the host's reference before detaching, so the host stops calling refreshUi on
        // this fragment.
        PurchaseHost host = (PurchaseHost)getActivity();
        host.attachFragment(null);
        super.onDetach();
    }

    class UnlockTask extends AsyncTask<String, Void, Void> {

        private ProgressDialog progressDialog;

        /**
         * Starts false; the task is passed to PurchaseFlagCallback, and onPostExecute branches on
         * this value.
         */
        boolean success = false;

        private UnlockTask() {
        }

        @Override
        protected Void doInBackground(String... params) {
            PurchaseFlagCallback callbacks = new PurchaseFlagCallback(this, params[0], params[1]);
            callbacks.submit();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and cannot be cancelled, so the user waits until
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "",
                                                 getString(R.string.login_dialog_message), true, false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // On success the TCP pullup bundle is unlocked from the TRX route, the event is tagged
            // and a toast confirms. Otherwise a non-cancelable error dialog with an OK button is
            // shown.
            if (success) {
                trackUnlockAllContent();

                ForceApplication.getInstance().unlockTcpPullupBundleFromTrx();

                // Success pane: Additional content has been unlocked on this device.
                Toast.makeText(getActivity(), R.string.all_content_unlocked, Toast.LENGTH_LONG).show();
            } else {
                // error pane
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.error_unlocking_content_title).
                        setMessage(R.string.error_unlocking_content).setCancelable(false)
                        .setPositiveButton(R.string.ok, null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }
}
