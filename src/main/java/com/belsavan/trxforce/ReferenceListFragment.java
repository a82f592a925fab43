/*
 * Lists reference subjects from a string array and opens a separate activity for the tapped one.
 * The click position maps to a section by enum declaration order, so the array must follow that
 * order: setup and use, conditioning and bonus workout, contact and legal, tutorial, then explore.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ReferenceListFragment extends ListFragment {
    /**
     * fromIndex looks sections up by declaration order, which here matches each section's index.
     */
    private enum ReferenceSection {
        PROPER_SETUP_AND_USE(0),

        CONDITIONING_AND_BONUS_WORKOUT(1),

        CONTACT_US_AND_LEGAL(2),
        
        TUTORIAL(3),
        
        EXPLORE(4);

        /**
         * Filled lazily from values() on the first lookup, so later clicks reuse the same array.
         */
        private static ReferenceSection cache[];

        private final int index;

        ReferenceSection(int index) {
            this.index = index;
        }

        public static ReferenceSection fromIndex(int index) {
            if (cache == null) {
                cache = ReferenceSection.values();
            }

            // A position past the last section, for example 5 with six subject strings, throws
            // ArrayIndexOutOfBoundsException.
            return cache[index];
        }
    };
    
    private void loadSubjects() {
        
        ReferenceListAdapter adapter =
            new ReferenceListAdapter(this,
                                  getActivity(),
                                  R.layout.simple_list_item,
                                  getResources().getStringArray(R.array.reference_subjects));
        
        setListAdapter(adapter);
    }
    
    /**
     * Each destination starts as a new activity on top of this list.
     */
    private void openScreen(Class destination) {
        startActivity(new Intent(getActivity(), destination));
    }
    
    // constructor
    public ReferenceListFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        loadSubjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        
        return inflater.inflate(R.layout.list_fragment, container, false);
    }
    
    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        super.onListItemClick(listView, itemView, position, id);

        ReferenceSection section = ReferenceSection.fromIndex(position);

        // Example: tapping row 3 gives TUTORIAL and opens TutorialActivity.
        if (section == ReferenceSection.PROPER_SETUP_AND_USE) {
            openScreen(ProperSetupAndUseActivity.class);
        }
        else if (section == ReferenceSection.CONDITIONING_AND_BONUS_WORKOUT) {
            openScreen(ConditioningAndBonusWorkoutActivity.class);
        }
        else if (section == ReferenceSection.CONTACT_US_AND_LEGAL) {
            openScreen(ContactUsAndLegalActivity.class);
        }
        else if (section == ReferenceSection.TUTORIAL) {
            openScreen(TutorialActivity.class);
        }
        else if (section == ReferenceSection.EXPLORE) {
            openScreen(ExploreActivity.class);
        }
    }
}
