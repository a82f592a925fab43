/*
 * Builds the in-app purchase menu from seven fixed items, each tied to a product id and an action.
 * All rows are inflated at once in onCreate from string arrays and the host's product details,
 * then handed to the adapter. Availability decides both how a row looks and whether it can be
 * clicked. A click runs the item's action against the host activity, which must implement
 * PurchaseHost and must return a non-null details map by onCreate.
 */
package com.belsavan.trxforce;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

public class PurchaseListFragment extends ListFragment {
    /**
     * index selects the row's title and description from the string arrays; sku is the key used to
     * look up the price in the product-details map.
     */
    enum PurchaseItem {
        TCP_AND_PULLUP_BUNDLE(0,
                              "force.tcp_pullup",
                              new TcpPullupBundleAction()),

        TCP_ONLY(1,
                 "force.all_content",
                 new TcpOnlyAction()),

        TCP_PHASE_1(2, "force.phase_1", new Phase1Action()),

        TCP_PHASE_2(3, "force.phase_2", new Phase2Action()),

        TCP_PHASE_3(4, "force.phase_3", new Phase3Action()),

        EXERCISE_LIBRARY(5,
                         "force.exercise_library",
                         new ExerciseLibraryAction()),

        PULLUP_ONLY(6,
                    "force.pullup",
                    new PullupOnlyAction());

        private final int index;
        private final String sku;
        private final PurchaseItemAction action;

        PurchaseItem(int index, String sku, PurchaseItemAction action) {
            this.index = index;
            this.sku = sku;
            this.action = action;
        }

        public final int getIndex() {
            return index;
        }

        public final String getSku() {
            return sku;
        }

        public final PurchaseItemAction getAction() {
            return action;
        }
    }

    /**
     * isAvailable decides whether a row is styled active and enabled; apply runs when the row is
     * tapped.
     */
    interface PurchaseItemAction {
        void apply(PurchaseHost purchaseHost);

        boolean isAvailable();
    }

    private String[] titles;
    private String[] descriptions;
    private HashMap details;

    /**
     * Sets the row order: list position n is items[n] for both the adapter and the click handler,
     * and here each item's position equals its index.
     */
    final PurchaseItem[] items = {
        PurchaseItem.TCP_AND_PULLUP_BUNDLE,
        PurchaseItem.TCP_ONLY,
        PurchaseItem.TCP_PHASE_1,
        PurchaseItem.TCP_PHASE_2,
        PurchaseItem.TCP_PHASE_3,
        PurchaseItem.EXERCISE_LIBRARY,
        PurchaseItem.PULLUP_ONLY,
    };

    /**
     * Each array needs at least seven entries, one for each item index from 0 to 6.
     */
    private void loadStrings() {
        titles = getResources().getStringArray(R.array.iap_item_titles);
        descriptions = getResources().getStringArray(R.array.iap_item_descriptions);
    }

    private View buildItemView(PurchaseItem item) {
        LayoutInflater inflater =
            getActivity().getLayoutInflater();

        // Text styling is fixed when the row is built, while the adapter checks availability again
        // whenever isEnabled is called.
        boolean cellEnabled = item.getAction().isAvailable();

        View itemView
            = inflater.inflate(R.layout.purchase_item_cell, null, false);

        TextView titleView = (TextView) itemView.findViewById(R.id.purchase_item_title);
        titleView.setText(titles[item.getIndex()]);
        titleView.setEnabled(cellEnabled);

        TextView detailView = (TextView) itemView.findViewById(R.id.purchase_item_description);
        detailView.setText(descriptions[item.getIndex()]);
        detailView.setEnabled(cellEnabled);

        TextView priceView = (TextView) itemView.findViewById(R.id.purchase_item_price);
        priceView.setEnabled(cellEnabled);

        // A product the billing query did not return has no entry, so its price view keeps the
        // text from the layout.
        ProductDetails itemDetails = (ProductDetails) details.get(item.getSku());
        if (itemDetails != null) {
            priceView.setText(itemDetails.getPrice());
        }

        return itemView;
    }

    private void setUpList() {
        PurchaseItemAdapter adapter = new PurchaseItemAdapter(this);

        // Read once and kept for buildItemView; it must be set before the loop below builds the
        // rows.
        details = ((PurchaseHost) getActivity()).getProductDetails();

        for (PurchaseItem item : items) {
            // Rows are added in items order, so adapter positions match the items array.
            adapter.a(buildItemView(item));
        }

        setListAdapter(adapter);
    }
    
    // constructor
    public PurchaseListFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadStrings();
        setUpList();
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

        // The list does not deliver clicks on rows that the adapter reports as disabled, so only
        // available actions run.
        items[position].getAction().apply((PurchaseHost) getActivity());
    }
}
