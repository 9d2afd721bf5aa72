/*
 * Screen for sending a story suggestion. It checks that the name, email and message fields are
 * non-blank and checks connectivity through ShareLinks. It then runs a SuggestSubmitTask with the
 * trimmed values. Button and home-menu clicks send a tracker event through trackEvent before
 * acting. A banner ad loads in onCreate but stays hidden until SuggestAdListener reports a loaded
 * ad. The start, stop and destroy methods make calls on the object returned by l.a.
 */
package sunrise.akbar.birbal.gujarati;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.b.a;
import android.support.v4.h.bu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.s;
import com.google.android.gms.analytics.v;

import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.data.ShareLinks;

public class SuggestActivity extends android.support.v7.a.ag
		implements View.OnClickListener {

	/**
	 * Log tag, also used by SuggestRequestRunnable when logging the server response.
	 */
	static String TAG = SuggestActivity.class.getSimpleName();

	private ShareLinks connectionDetector;
	private CoordinatorLayout coordinatorLayout;

	private EditText nameField;
	private EditText emailField;
	private EditText messageField;

	/**
	 * Trimmed field values captured by validateInputs and handed to the submit task.
	 */
	private String nameText;
	private String emailText;
	private String messageText;
	private v tracker;
	
	// Admob
	AdView adView;

	/**
	 * Passes the fixed screen string, then an event built with the given action and label (e.g.
	 * Click and Submit), to the application's tracker.
	 */
	private void trackEvent(String actionName, String labelName) {
		tracker.a("Akbar-Birbal(Gujarati) - Suggest Activity");
		tracker.a(new p().a("Akbar-Birbal(Gujarati) - Suggest").b(actionName)
				.c(labelName).a());
	}

	/**
	 * Checks fields in the order name, email, message. Only the first blank one gets an error and
	 * focus, e.g. a blank name and a blank email marks only the name. Returns true only when all
	 * three are non-blank.
	 */
	private boolean validateInputs() {
		boolean validated = false;

		// Errors from an earlier attempt are cleared first, so only the current problem shows.
		nameField.setError(null);
		emailField.setError(null);
		messageField.setError(null);

		nameText = nameField.getText().toString().trim();
		emailText = emailField.getText().toString().trim();
		messageText = messageField.getText().toString().trim();

		if (AppUtils.isBlank(nameText)) {
			nameField.setError(getString(R.string.validate_enter_name));
			nameField.requestFocus();
		} else if (AppUtils.isBlank(emailText)) {
			emailField.setError(getString(R.string.validate_enter_email));
			emailField.requestFocus();
		} else if (AppUtils.isBlank(messageText)) {
			messageField.setError(getString(R.string.validate_enter_story));
			messageField.requestFocus();
		} else {
			validated = true;
		}

		return validated;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_suggest_submit:
			if (validateInputs()) {
				// Nothing is sent and no task is created without a connection; a Snackbar shows
				// the no-internet message instead.
				if (connectionDetector.isConnected()) {
					trackEvent("Click", "Submit");
					SuggestSubmitTask task = new SuggestSubmitTask(
							SuggestActivity.this, nameText, emailText,
							messageText);
					task.execute();
				} else {
					Snackbar.a(coordinatorLayout, R.string.msg_no_internet, 0).a();
				}
			}
			break;
		case R.id.btn_suggest_cancel:
			// Cancel logs its event, then leaves the screen the same way as the back key.
			trackEvent("Click", "Cancel");
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);

		connectionDetector = new ShareLinks(this);

		// Get tracker.
		tracker = ((SunriseApplication) getApplication()).getTracker();

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		a(toolbar);

		// Get a support ActionBar corresponding to this toolbar
		if (g() != null) {
			bu.d(toolbar, 10.0f);
			g().a(22);
			TextView tvTitle = (TextView) toolbar
					.findViewById(R.id.toolbar_title);
			tvTitle.setTextColor(a.b(this.getApplicationContext(),
					R.color.actionbarTextColor));
			tvTitle.setText(R.string.suggest_title);
		}

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		nameField = (EditText) findViewById(R.id.ed_suggest_fname);
		emailField = (EditText) findViewById(R.id.ed_suggest_email);
		messageField = (EditText) findViewById(R.id.ed_suggest_message);

		Button btnSend = (Button) findViewById(R.id.btn_suggest_submit);
		btnSend.setOnClickListener(this);

		Button btnCancel = (Button) findViewById(R.id.btn_suggest_cancel);
		btnCancel.setOnClickListener(this);

		tracker.a("Akbar-Birbal(Gujarati) - Suggest Activity");
		tracker.a(new s().a());
		
		// adView
		adView = (AdView)findViewById(R.id.ads);
		adView.setAdListener(new SuggestAdListener(this));
		// Request for Ads
		AdRequest adRequest = AppUtils.createAdRequest();
		adView.loadAd(adRequest);
		// The view is hidden right after the load request; SuggestAdListener makes it visible only
		// if an ad loads.
		adView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		l.a((Context) this).i();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home logs a Back event and goes back, then still passes the item to the base class.
			trackEvent("Menu", "Back");
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		l.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		l.a((Context) this).c(this);
		super.onStop();
	}
}
