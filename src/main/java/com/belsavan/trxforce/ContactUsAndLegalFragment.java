/*
 * Lists a contact entry and a terms entry and acts on a tap by row position. Terms opens an asset
 * web page titled with the row text. Contact opens a single-choice dialog whose listeners receive
 * this fragment, and sending mail builds an email intent to the address at the chosen index and
 * hands it to a chooser.
 */
package com.belsavan.trxforce;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Prompt users to contact us or read our terms.
 *
 */
public class ContactUsAndLegalFragment extends ListFragment {

	/**
	 * Package-visible, so classes in the package such as the dialog listeners can read or write
	 * it; it is reset to 0 each time the dialog opens.
	 */
	int selectedIndex;
	
	/** Ordinal position of the list items. */
	private static enum ContactUsSection {
		/**
		 * Matched by declaration order in fromIndex, so the order must follow the
		 * reference_contact_legal array.
		 */
		CONTACT_US(0),
		TERMS_AND_CONDITIONS(1);
		
		private final int position;
		ContactUsSection(final int newPosition) {
			position = newPosition;
		}
		
		private static ContactUsSection[] cachedValues;
		
		public static ContactUsSection fromIndex(final int index) {
			if (cachedValues == null) {
				cachedValues = ContactUsSection.values();
			}
			return cachedValues[index];
		}
	}
	
	private void populateList() {		
		this.setListAdapter(new ContactUsListAdapter(this, this.getActivity(), R.layout.simple_list_item, this.getResources().getStringArray(R.array.reference_contact_legal)));
	}
	
	protected void sendEmailToContact(int index) {
		// find relevant data
		String[] emails = this.getResources().getStringArray(R.array.contact_us_emails);
		
		// Index 1 sends to the second address in contact_us_emails; an index past its end throws
		// ArrayIndexOutOfBoundsException.
		String destination = emails[index];
		
		this.sendEmail(destination);
	}
	
	private void sendEmail(String emailAddress) {
		// create the intent with the email type
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The rfc822 type narrows the chooser to apps that handle email, and EXTRA_EMAIL takes an
		// array of recipients.
		intent.setType("message/rfc822");
		
		// destination email address
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
		
		// subject and body
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));
		intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.contact_body));
		
		// create and dispatch the chooser intent
		Intent chooserIntent = Intent.createChooser(intent, getString(R.string.email_chooser_title));
		// If no app can handle the chooser, a short toast is shown instead of letting the
		// exception escape.
		try {
			this.startActivity(chooserIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this.getActivity(), R.string.no_email_clients, Toast.LENGTH_SHORT).show();
		}

	}

	
	private void openWebPage(String page, String webTitle) {
    	WebActivity.launch(this.getActivity(), page, webTitle);
    }
	
	private void showContactDialog() {
		/** The default selection for the choice dialog. */
	    selectedIndex = 0;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		
		builder.setTitle(R.string.contact_us_dialog_title);
		builder.setSingleChoiceItems(R.array.contact_us_items, selectedIndex, new ContactUsChoiceListener(this));
		builder.setPositiveButton(R.string.ok, new ContactUsConfirmListener(this));
		// A null listener means Cancel only closes the dialog.
		builder.setNegativeButton(R.string.cancel, null);
		
		builder.create().show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.populateList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.list_fragment, container, false);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Position 0 opens the contact dialog; position 1 opens terms_and_conditions.html.
		ContactUsSection section = ContactUsSection.fromIndex(position);

		if (section == ContactUsSection.CONTACT_US) {
			this.showContactDialog();
		} else if (section == ContactUsSection.TERMS_AND_CONDITIONS) {
			this.openWebPage("terms_and_conditions.html", (String) this.getListView().getItemAtPosition(position));
		}
	}
}
