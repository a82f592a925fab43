/*
 * Shows one titled diagram image. A caller sets the title and diagram name, and onCreateView
 * inflates the layout and fills both views. Both values go through the saved-state bundle, so a
 * recreated page can draw them again.
 */
package com.belsavan.trxforce;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsavan.trxforce.b.ExpansionUriFactory;
import com.belsavan.trxforce.widget.TextView;

public class DiagramFragment extends Fragment {

    private String title;

    private String diagramName;

    private TextView titleView;

    private ImageView diagramView;

    private ViewGroup container;

    /**
     * Reads both fields, so setTitle and setDiagramName must run before onCreateView. The image
     * comes from the asset URI that ExpansionUriFactory builds for the name.
     */
    private void updateViews() {
        titleView.setText(title);
        diagramView.setImageURI(ExpansionUriFactory.getInstance().getAssetUri(diagramName));
    }

    /**
     * Only stores the value; views already on screen keep the old title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDiagramName(String diagramName) {
        this.diagramName = diagramName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        container = (ViewGroup) inflater.inflate(R.layout.diagram_fragment, root, false);
        diagramView = (ImageView) container.findViewById(R.id.diagram);
        titleView = (TextView) container.findViewById(R.id.diagram_title);
        // A page rebuilt by the system (after rotation, say) gets its title and diagram back.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            diagramName = savedInstanceState.getString("diagram_name");
        }
        updateViews();
        return container;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here are the ones onCreateView reads back.
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("diagram_name", diagramName);
    }

}
