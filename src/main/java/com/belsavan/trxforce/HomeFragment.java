/*
 * Builds the home screen's buttons and keeps them in step with what ForceApplication reports as
 * unlocked. onCreateView inflates the layout, wires the click listeners and prompts the rate
 * dialog. onResume then hides the purchase button once all content is unlocked, and enables or
 * locks the random-workout button. The open methods pass navigation to the host activity, which
 * must implement HomeNavigator.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belsavan.trxforce.widget.Button;

import lib.rate.dialog.RateDialog;

public class HomeFragment extends Fragment {
    private ViewGroup rootView;
    private Button purchaseButton;
    private LinearLayout buttonLayout;


    private void bindClickListeners() {
        rootView.findViewById(R.id.button_start_program).setOnClickListener(new HomeStartProgramClickListener(this));
        rootView.findViewById(R.id.button_explore).setOnClickListener(new HomeExploreClickListener(this));
        rootView.findViewById(R.id.button_purchase).setOnClickListener(new HomePurchaseClickListener(this));
    }

    private void refreshButtons() {
        updatePurchaseButton();
    }


    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so the other buttons do
     * not shift.
     */
    private void updatePurchaseButton() {
        boolean hasAllPurchases = ForceApplication.getInstance().hasAllContentUnlocked();

        if (hasAllPurchases) {
            purchaseButton.setVisibility(View.INVISIBLE);
        } else {
            purchaseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs every time the view is created, so whether the dialog actually appears is left to
     * RateDialog.prompt.
     */
    private void showRateDialog() {
        RateDialog dialog = new RateDialog(getActivity());
        dialog.setTexts(R.string.rate_app_title, R.string.rate_app_message,
                R.string.rate_app_now, R.string.rate_app_later,
                R.string.rate_app_never);
        dialog.prompt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.home_fragment, container, false);

        purchaseButton = (Button) rootView.findViewById(R.id.button_purchase);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);

        bindClickListeners();
        showRateDialog();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshButtons(); // hide the purchase button once everything is unlocked
        updateRandomWorkoutButton();
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement HomeNavigator;
     * the same holds for the two methods below.
     */
    final void openProgramTab() {
        ((HomeNavigator)getActivity()).openProgramTab();
    }

    final void openExploreScreen() {
        ((HomeNavigator)getActivity()).openExploreScreen();
    }

    final void openPurchaseScreen() {
        ((HomeNavigator)getActivity()).openPurchaseScreen();
    }

    /**
     * With any content unlocked, the logo becomes clickable and the random button is enabled. With
     * none, the button gets a lock icon and is disabled.
     */
    private void updateRandomWorkoutButton() {
        ForceApplication app = ForceApplication.getInstance();
        if (app.hasAnyContent()) {
            bindLogoClick();
            unlockRandomWorkout();
        } else {
            lockRandomWorkout();
        }
    }

    private void bindLogoClick() {
        ImageView logo = (ImageView)rootView.findViewById(R.id.logo);
        logo.setClickable(true);
        logo.setOnClickListener(new HomeLogoClickListener(this));
    }

    /**
     * The dimension padding separates the lock icon from the button text.
     */
    private void lockRandomWorkout() {
        Button random = (Button)rootView.findViewById(R.id.button_random_workout);
        random.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0);
        random.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.lock_icon_padding));
        random.setEnabled(false);
    }

    /**
     * Passing 0 for every side clears the lock icon added by lockRandomWorkout.
     */
    private void unlockRandomWorkout() {
        Button random = (Button)rootView.findViewById(R.id.button_random_workout);
        random.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        random.setEnabled(true);
    }
}
