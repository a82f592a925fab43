/*
 * Menu of explore buttons, each given a listener bound to this fragment, with openVideo forwarding
 * a chosen video resource to the host activity. The host must implement VideoHost, because both
 * openVideo and onResume cast to it.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExploreFragment extends Fragment {
    private ViewGroup rootView;

    private void setupButtons() {
        rootView.findViewById( R.id.button_what_is_suspension_training ).setOnClickListener( new ExploreWhatIsSuspensionListener( this ) );
        rootView.findViewById( R.id.button_force_kit_tactical ).setOnClickListener( new ExploreForceKitListener(this));
        rootView.findViewById(R.id.button_force_program_overview).setOnClickListener(new ExploreProgramOverviewListener(this));
    }

    final void openVideo( int videoResourceId ) {
        VideoHost host = (VideoHost) this.getActivity();
        host.onVideoSelected( videoResourceId );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.explore_fragment, container, false);

        setupButtons();

        return rootView;
    }

    /**
     * Runs on each resume, including when this fragment comes back after the video is popped off
     * the back stack, and asks the host to show its action bar again.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((VideoHost) this.getActivity()).onVideoStarted();
    }
}
