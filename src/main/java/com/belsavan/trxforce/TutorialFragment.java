/*
 * Shows a fixed sequence of four tutorial images one page at a time, with previous and next arrows
 * and a done button. onCreateView inflates the layout, attaches a listener object to each button,
 * passing it this fragment, and then shows page zero. The package-private showNextPage and
 * showPrevPage move the index by one through showPage, which clamps the index and updates the
 * image and buttons. Because showPage touches the views, it may only run after onCreateView has
 * set them.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belsavan.trxforce.widget.Button;

public class TutorialFragment extends Fragment {
    private ImageView tutorialImage;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private Button doneButton;
    /**
     * Page order follows this array, and its length sets the last page index, here 3.
     */
    private int[] tutorialImages = new int[]{
        R.drawable.program_tutorial,
        R.drawable.workout_tutorial,
        R.drawable.login_purchase_tutorial,
        R.drawable.iap_tutorial
    };
    /**
     * Index of the image on screen, kept within 0..tutorialImages.length - 1 by showPage.
     */
    private int currentPage = 0;

    final void showNextPage() {
        showPage(currentPage + 1);
    }

    private void showPage(int i) {
        int lastIndex = tutorialImages.length - 1;

        // Clamping makes a step past either end a no-op. For example, on page 3 showNextPage asks
        // for 4, which is pulled back to 3, so the same image is shown again.
        if (i < 0) i = 0;
        else if (i > lastIndex) i = lastIndex;

        currentPage = i;
        tutorialImage.setImageResource(tutorialImages[currentPage]);

        // INVISIBLE rather than GONE keeps each button's space in the layout. Prev is hidden on
        // the first page, next on the last, and done is shown only on the last.
        prevButton.setVisibility(currentPage == 0 ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(currentPage == lastIndex ? View.INVISIBLE : View.VISIBLE);
        doneButton.setVisibility(currentPage != lastIndex ? View.INVISIBLE : View.VISIBLE);
    }

    final void showPrevPage() {
        showPage(currentPage - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup)inflater.inflate(R.layout.tutorial_fragment, container, false);

        tutorialImage = (ImageView) v.findViewById(R.id.tutorial_image_view);

        nextButton = (ImageButton)v.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new TutorialNextClickListener(this));

        prevButton = (ImageButton)v.findViewById(R.id.prev_button);
        prevButton.setOnClickListener(new TutorialBackClickListener(this));

        doneButton = (Button) v.findViewById(R.id.done_button);
        doneButton.setOnClickListener(new TutorialExitClickListener(this));

        // Always restarts at the first image whenever the view is recreated, because currentPage
        // is reset here.
        showPage(0);

        return v;
    }
}
