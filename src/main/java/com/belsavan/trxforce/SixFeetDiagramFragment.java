/*
 * Inflates the six-feet diagram layout and makes its instruction text scroll within its own
 * bounds.
 */
package com.belsavan.trxforce;

import android.app.Fragment;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsavan.trxforce.widget.TextView;

public class SixFeetDiagramFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.six_feet_diagram_fragment, container, false);
        TextView tvDiagram = (TextView) rootView.findViewById(R.id.six_feet_diagram_instructions);
        // ScrollingMovementMethod lets the text scroll inside the view, so long instructions stay
        // readable without an enclosing ScrollView.
        tvDiagram.setMovementMethod(new ScrollingMovementMethod());

        return rootView;
    }
}
