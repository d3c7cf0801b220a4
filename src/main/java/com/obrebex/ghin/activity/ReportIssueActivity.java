package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.obrebex.ghin.DiabloAlert;
import com.obrebex.ghin.DiabloIntentBuilder;
import com.obrebex.ghin.R;
import com.obrebex.ghin.model.Facility;
import com.obrebex.ghin.model.Model;
import com.obrebex.ghin.service.DiabloUserService;

import org.json.JSONObject;

/**
 * Screen for sending a free-text course issue about one facility. The facility is either passed in
 * the launch intent or built from the typed name when none was given.
 */
public class ReportIssueActivity extends DiabloActivity {

	private AutoCompleteTextView autoCompleteFacility;
	private EditText courseIssueComp;
	private String courseIssue;
	protected Facility facility;
	boolean manualInput;

	/**
	 * clear all the fields
	 */
	private void clearFields() {
		// Dropping the facility matters: validateAndReportIssue builds a placeholder from the text
		// field whenever this is null.
		facility = null;
		autoCompleteFacility.setText("");
		courseIssueComp.setText("");
	}

	/**
	 * Create a ReportIssueActivity Intent builder.
	 * 
	 * @param activity activity.
	 * 
	 * @param facility the facility the issue is reported for.
	 * @return the builder.
	 */
	public static DiabloIntentBuilder goTo(Activity activity, Facility facility) {
		// Always launches in non-manual mode, so the facility field is read-only and filled from
		// the JSON passed here. The facility must not be null, since toJSON is called on it.
		return new DiabloIntentBuilder(activity, ReportIssueActivity.class,
				"manual", Boolean.FALSE, "facility", facility.toJSON());
	}

	/**
	 * Create the options menu
	 * 
	 * @param menu
	 *            the options menu
	 * @return always true
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * inherited method for options menu specify activity to perform on menu
	 * item click
	 * 
	 * @param item
	 *            menu item selected
	 * 
	 * @return true if the item was handled
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			ReportIssueActivity.this.finish();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void reportIssue() {
		
		// The report and the thank-you dialog run only through the connectivity check, so a retry
		// repeats the whole block.
		DiabloAlert.noInternetWithRetry(this, () -> {
		
			// Call the report issue service.
			DiabloUserService.reportIssue(facility, user, courseIssue);
			
			// Display a thank you alert.
			new AlertDialog.Builder(ReportIssueActivity.this)
					.setMessage(R.string.msg_report_issue_thank_you)
					.setNegativeButton(R.string.button_ok,
							new DialogInterface.OnClickListener() {
	
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Fields are cleared before this activity finishes, so nothing
									// typed survives if it is shown again.
									ReportIssueActivity.this.clearFields();
									// Navigate to Golfer preference activity.
									GolferPreferencesActivity
											.goTo(ReportIssueActivity.this)
											.noAnim().start();
	
									ReportIssueActivity.this.finish();
								}
	
							}).show();
		
		});
		
	}

	/**
	 * perform validation on input fields then report issue
	 */
	protected void validateAndReportIssue() {

		// When no known facility was supplied, id -1 marks it as typed by hand, and the name is
		// whatever is in the field, possibly empty.
		if (facility == null || manualInput) {
			facility = new Facility();
			facility.setId(-1);
			facility.setName(autoCompleteFacility.getText().toString());
		}
		

		// Trimmed so an entry of only whitespace counts as empty and is rejected below.
		courseIssue = courseIssueComp.getText().toString().trim();

		if (courseIssue.length() == 0) {
			new AlertDialog.Builder(ReportIssueActivity.this)
					.setTitle(R.string.error_title)
					.setMessage(R.string.msg_report_issue_empty)
					.setNegativeButton(R.string.button_close, null).show();
		} else {
			reportIssue();
		}
	}

	/**
	 * All fields are initialized in this method which is overridden
	 */
	@Override
	protected void onDiabloCreate(JSONObject intentData) {
		setContentView(R.layout.report_issue);
		showActionBarWithTitle(R.string.reportIssue);
		// A missing "manual" key reads as false, the same as the value goTo sends.
		manualInput = intentData.optBoolean("manual");
		autoCompleteFacility = findViewById(R.id.course);
		courseIssueComp = findViewById(R.id.course_issue);
		Button submitBtn = findViewById(R.id.send);

		// In non-manual mode the facility cannot be edited; only the issue text is entered.
		if (!manualInput) {
			autoCompleteFacility.setFocusable(false);
		}
		

		// The passed facility is ignored in manual mode, leaving facility null so it is built from
		// the typed name on submit.
		if (intentData.has("facility") && !manualInput) {
			Facility facility = (Facility) Model.fromJSON(Facility.class,
					intentData.optJSONObject("facility"));
			
			this.facility = facility;
			if (facility != null) {
				autoCompleteFacility.setText(facility.getName());
			}

		}

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				validateAndReportIssue();
			}
		});
		setupHeader();

	}

	@Override
	protected void onDiabloSaveInstanceState(JSONObject data) {

	}

	@Override
	protected void onDiabloRestoreInstanceState(JSONObject data) {
	}
	
	private void setupHeader() {

	}

}
