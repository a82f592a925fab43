/*
 * Lists the five items from R.array.five_things. A tap maps the row position to a DiagramSection
 * and opens either the six-feet diagram screen or DiagramActivity, passing that section's title,
 * diagram titles and diagram resource ids. The enum order must therefore match the order of the
 * string array.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class FiveThingsListFragment extends ListFragment {
    public static enum DiagramSection {
        /**
         * SIX_FEET_OFF_THE_GROUND has no diagram arrays because it opens its own activity instead
         * of DiagramActivity.
         */
        SIX_FEET_OFF_THE_GROUND(0, R.string.six_feet_off_the_ground, 0, 0),
        SHORTENING_LENGTHENING_STRAPS(1, R.string.shortening_lengthening_straps, R.array.shortening_lengthening_titles, R.array.shortening_lengthening_diagrams),
        CRADLES_HEELS_IN(2, R.string.cradles_heels_in, R.array.cradles_heels_in_titles, R.array.cradles_heels_in_diagrams),
        CRADLES_TOES_IN(3, R.string.cradles_toes_in, R.array.cradles_toes_in_titles, R.array.cradles_toes_in_diagrams),
        SINGLE_HANDLE_MODE(4, R.string.single_handle_mode, R.array.shm_titles, R.array.shm_diagrams);

        /**
         * Matches the constant's position in declaration order, which is the index fromCode looks
         * up.
         */
        private int code;
        private int titleRes;
        private int diagramTitlesRes;
        private int diagramsRes;

        DiagramSection(int code, int titleRes, int diagramTitlesRes, int diagramsRes) {
            this.code = code;

            this.titleRes = titleRes;
            this.diagramTitlesRes = diagramTitlesRes;
            this.diagramsRes = diagramsRes;

        }

        private static DiagramSection[] cachedValues;

        /**
         * Indexes the cached values() array, so code 2 returns CRADLES_HEELS_IN and any code
         * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
         */
        public static DiagramSection fromCode(int code) {
            // values() returns a new copy of the array on every call, so the first copy is kept.
            if (cachedValues == null) {
                cachedValues = DiagramSection.values();
            }

            return cachedValues[code];
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getDiagramTitlesRes() {
            return diagramTitlesRes;
        }

        public int getDiagramsRes() {
            return diagramsRes;
        }

    }

    private void setupAdapter() {
        Resources resources = getResources();
        String[] pieces = resources.getStringArray(R.array.five_things);
        // Built in onCreate, before the view exists, with one row per string in the array.
        this.setListAdapter(new FiveThingsAdapter(this, this.getActivity(), R.layout.simple_list_item, pieces));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Intent intent;

        // The row position doubles as the section code, so tapping the fourth row (position 3)
        // opens CRADLES_TOES_IN in DiagramActivity.
        DiagramSection section = DiagramSection.fromCode(position);
        if (section == DiagramSection.SIX_FEET_OFF_THE_GROUND) {
            intent = new Intent(getActivity(), SixFeetDiagramActivity.class);
        } else {
            intent = new Intent(getActivity(), DiagramActivity.class);

            // The extras carry resource ids, not text, for DiagramActivity to resolve.
            intent.putExtra("TITLE_EXTRA", section.getTitleRes());
            intent.putExtra("DIAGRAM_TITLES_EXTRA", section.getDiagramTitlesRes());
            intent.putExtra("DIAGRAMS_EXTRA", section.getDiagramsRes());
        }

        startActivity(intent);
    }
}
