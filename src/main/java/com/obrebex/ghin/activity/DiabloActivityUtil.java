/*
 * Static helpers shared by the app's activities. They cover permission checks and requests,
 * launching email and calendar screens through intents, and sizing list views so every row shows.
 * They also show and hide the keyboard, scale values by screen density, rate password strength and
 * format phone numbers while the user types. The methods keep no shared state; each works only on
 * the context, views or data passed in. Methods that touch views must run on the UI thread, which
 * setHeightOfListView arranges for itself.
 */
package com.obrebex.ghin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.R;
import com.obrebex.ghin.model.Round;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public class DiabloActivityUtil {

  private DiabloActivityUtil() {}

  // Context
  public static boolean hasPermission(Context context, String permission) {
    // Any result other than PERMISSION_GRANTED, including a denial, gives false.
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the chooser is titled
   * with the invite prompt string. If startActivity throws ActivityNotFoundException, the user is
   * sent to the confirmation screen, which shows the support address as plain text.
   */
  public static void emailSupport(Activity activity) {
    String[] recipients = { "support@helpdesk.example" };
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", "support@helpdesk.example", null));
    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.title_support_request));

    try {
      activity.startActivity(Intent.createChooser(
              emailIntent,
              activity.getString(R.string.invite_email_prompt)));
    } catch (ActivityNotFoundException e) {
      ConfirmationActivity.goTo(activity,
              "Email not enabled",
              "Email is not enabled on your device. You can contact support at\n" +
                      "support@helpdesk.example",
              DiabloActivity.ConfirmationBackIndex.CONFIRMATION_MAIN_PAGE)
              .start();
    }
  }


  /**
   * Inserts separators at fixed offsets chosen by the current length, so it must run on each edit.
   * When phoneString is the text of s: typing "5" gives "+1 5". At length 4 a "(" goes in at index
   * 3, giving "+1 (5". At length 7 "+1 (555" becomes "+1 (555) ", and at length 12 "+1 (555) 123"
   * gets "-" at the end. Any other length leaves s unchanged.
   */
  public static void formatPhoneNumberAsYouType(Editable s, String phoneString) {
    if (phoneString.length() == 1) {
      s.insert(0, "+" + 1 + " ");
    } else if (phoneString.length() == 4) {
      s.insert(3, "(");
    } else if (phoneString.length() == 7) {
      s.insert(7, ") ");
    } else if (phoneString.length() == 12) {
      s.insert(12, "-");
    }
  }

  /**
   * True only when both READ_CALENDAR and WRITE_CALENDAR are granted; if either is missing, the
   * result is false.
   */
  public static boolean checkCalenderGranted(Context mContext) {
    int writePermission = PermissionChecker.checkSelfPermission(mContext,
            android.Manifest.permission.WRITE_CALENDAR);
    int readPermission = PermissionChecker.checkSelfPermission(mContext,
            android.Manifest.permission.READ_CALENDAR);
    return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
  }



  /**
   * Only WRITE_CALENDAR is checked here. Without it, the user gets an explanatory dialog. If the
   * round has no date or no time, nothing happens and no message is shown.
   */
  public static void addCalendarEvent(Activity activity, Round round ) {
    if(!hasPermission(activity, android.Manifest.permission.WRITE_CALENDAR)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(R.string.calendar_access_not_granted).
              setMessage(R.string.calendar_access_not_granted_msg).
              setNegativeButton(R.string.okay, null);
      builder.create().show();
    } else {
      Calendar date = round.getCalendarDateObject();
      Calendar time = round.getTimeCalanderObject();
      if ((date != null) && (time != null)) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        // Calendar.getInstance starts at the current instant, and set() replaces only year, month,
        // day, hour and minute. The seconds and milliseconds therefore stay those of the moment of
        // the call.
        Calendar beginTime = Calendar.getInstance();
        beginTime.set(
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE));
        Calendar endTime = Calendar.getInstance();
        endTime.set(
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE));
        // The event lasts 4 h 30 min; a round starting at 08:15 ends at 12:45. Calendar.add
        // carries into the next day when the sum passes midnight.
        endTime.add(Calendar.HOUR, 4);
        endTime.add(Calendar.MINUTE, 30);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
        intent.putExtra(CalendarContract.Events.TITLE, round.roundName);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, "Location: " + round.roundFacilityName + "\n" +
                "Tee name: " + round.scorecardTitle + "\n" +
                "Number of holes: " + round.numberOfHoles + "\n");
        // ACTION_EDIT on the events URI opens the calendar app's editor prefilled with these
        // extras, so the user still confirms before anything is saved.
        activity.startActivity(intent);
      }
    }

  }

  // View
  public static void setHeightOfListView(final Activity activity, final ListView list, final ArrayAdapter adapter) {
    // Sums each row's measured height at the list's current width and sets that as the list
    // height, so all rows show without the list scrolling on its own. The outer runOnUiThread lets
    // callers use it from any thread. The list must already be measured; otherwise its width is 0
    // and rows are measured at zero width.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        int totalHeight = 0;
        int desiredWidth = list.getMeasuredWidth();
        for (int i = 0; i < adapter.getCount(); i++) {
          // Passing null as convertView makes the adapter build a fresh row, so measuring does not
          // disturb rows already on screen.
          View listItem = adapter.getView(i, null, list);
          int widthMeasureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
          // UNSPECIFIED lets each row report its natural height; rows of 48, 48 and 96 px give a
          // total of 192.
          int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
          listItem.measure(widthMeasureSpec, heightMeasureSpec);
          totalHeight += listItem.getMeasuredHeight();
        }

        final ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = totalHeight;
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            list.setLayoutParams(params);
            list.requestLayout();
          }
        });
      }
    });
  }

  /**
   * Same height sum as setHeightOfListView, but done synchronously, so the caller must already be
   * on the UI thread.
   */
  public static void fitListViewToContent(final ListView list, final ArrayAdapter adapter) {
    int totalHeight = 0;
    int desiredWidth = list.getMeasuredWidth();
    for (int i = 0; i < adapter.getCount(); i++) {
      View listItem = adapter.getView(i, null, list);
      int widthMeasureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
      int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      listItem.measure(widthMeasureSpec, heightMeasureSpec);
      totalHeight += listItem.getMeasuredHeight();
    }
    ViewGroup.LayoutParams lp = list.getLayoutParams();
    lp.height = totalHeight;
    list.setLayoutParams(lp);
    list.requestLayout();
  }

  public static void showKeyboard(Context context, View view) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_FORCED asks for the keyboard even when the input method would not show it on its own. A
    // null service skips the call.
    if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
  }

  public static void closeKeyboard(Activity activity) {
    // Does nothing when no view has focus, because the window token comes from the focused view.
    if (activity.getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Multiplies by the display density and rounds half up. For example, 7 at density 1.5 gives 10.5
   * + 0.5 = 11. The int cast truncates toward zero, so the rounding only holds for non-negative
   * values.
   */
  public static int toDIP(Context context, int pixelValue) {
    int dipValue = toDIP(pixelValue, context.getResources().getDisplayMetrics().density);
    return dipValue;
  }

  public static int toDIP(int DP, float density) {
    return (int)(DP * density + 0.5f);
  }


  /**
   * Returned without being shown, with only a cancel button; its empty listener just lets the
   * dialog dismiss.
   */
  public static AlertDialog.Builder getInternetErrorRetryMessageBuilder(Context context) {
    AlertDialog.Builder retryDialog = new AlertDialog.Builder(context);
    retryDialog.setMessage(R.string.msg_no_internet_gatekeeping);
    retryDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    return retryDialog;
  }

  public static void passwordStrengthListener(Context context,
                                              String password,
                                              ProgressBar progressBar,
                                              TextView passwordStrengthMessage) {
    // Score: 2 for more than 12 characters, 1 for 8 to 12, 0 below 8, plus 1 each for a symbol,
    // mixed case and a digit, for a maximum of 5. "Golfer2024!" has 11 characters and all three
    // extras, so it scores 4 and rates good.
    int suggestedPasswordStrength = 0;

    if (password.length() > 12) {
      suggestedPasswordStrength = 2;
    } else if (password.length() >= 8) {
      suggestedPasswordStrength = 1;
    }
    // test special symbols
    Pattern specialSymbolsPattern =
            Pattern.compile("[\\s~`!@#$%\\^&*+=\\-\\[\\]\\\\';,/{}|\\\\\":<>\\?()\\._]");
    Matcher symbolMatch = specialSymbolsPattern.matcher(password);
    if (symbolMatch.find()) suggestedPasswordStrength++;
    // test mixed case
    Pattern upperCasePattern = Pattern.compile("[A-Z]");
    Pattern lowerCasePattern = Pattern.compile("[a-z]");
    Matcher lowerCaseMatch = lowerCasePattern.matcher(password);
    Matcher upperCaseMatch = upperCasePattern.matcher(password);
    if (lowerCaseMatch.find() && upperCaseMatch.find()) {
      suggestedPasswordStrength++;
    }
    // test numbers
    Pattern numberPattern =  Pattern.compile("[0-9]");
    Matcher numberMatch = numberPattern.matcher(password);
    if (numberMatch.find()) {
      suggestedPasswordStrength++;
    }
    int color;
    // Empty input clears the meter. Otherwise a score of 2 or less is weak, 3 to 4 is good, and 5
    // is strong. The progress value is the raw score.
    if (password.length() == 0) {
      color = Color.GRAY;
      progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      progressBar.setProgress(0);
      passwordStrengthMessage.setText("");
    } else if (suggestedPasswordStrength <= 2) {
      color = context.getResources().getColor(R.color.pending_red);
      progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      passwordStrengthMessage.setText(R.string.weak);
      progressBar.setProgress(suggestedPasswordStrength);
    } else if (suggestedPasswordStrength <= 4) {
      color = context.getResources().getColor(R.color.yellow_button);
      progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      passwordStrengthMessage.setText(R.string.good);
      progressBar.setProgress(suggestedPasswordStrength);
    } else {
      color = context.getResources().getColor(R.color.green_active_background);
      progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      passwordStrengthMessage.setText(R.string.strong);
      progressBar.setProgress(suggestedPasswordStrength);
    }
  }



  /**
   * Below Android M, permissions are granted at install, so the method returns at once. The result
   * arrives in the activity's onRequestPermissionsResult with the given request code.
   */
  public static void requestPermissions(Activity activity, int PERMISSION_REQUEST_CODE, String... permissions) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    // The list is copied into a LinkedList because Arrays.asList is fixed-size and removeIf on it
    // would throw UnsupportedOperationException.
    List<String> permissionList = new LinkedList<>(Arrays.asList(permissions));
    // Drops empty names and any permission not reported as denied, so only missing ones are
    // requested. If all are granted, no request is made.
    permissionList.removeIf(permission -> permission.isEmpty() || activity.checkSelfPermission(permission) != PackageManager.PERMISSION_DENIED);
    if(permissionList.size() > 0)
      activity.requestPermissions(permissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
  }

  /**
   * "logcat -d" dumps the current log buffer and exits, so readLine reaches null and the loop
   * ends. Lines are joined with "+++". An IOException is reported through Assert.exception, and
   * the dialog is shown either way.
   */
  public static void sendLogToDiablo(Context context) {
    StringBuilder log = new StringBuilder();
    try {
      Process process = Runtime.getRuntime().exec("logcat -d");
      BufferedReader bufferedReader = new BufferedReader(
              new InputStreamReader(process.getInputStream()));

      String line;
      while ((line = bufferedReader.readLine()) != null) {
        log.append(line);
        log.append("+++");
      }
    } catch (IOException e) {
      Assert.exception(e);
    }
    new AlertDialog.Builder(context)
            .setTitle(R.string.title_log_sent)
            .setMessage(R.string.msg_log_sent)
            .setPositiveButton(R.string.button_ok, null)
            .show();
  }

  /**
   * Any non-empty text not starting with '+' loses all its '+' signs and gains one in front;
   * "1+55" becomes "+155". setText fires afterTextChanged again, but the new text starts with '+',
   * so it does not loop. The cursor then moves to the end.
   */
  public static void setPhoneNumberTextListener(EditText phoneNumberText) {
    phoneNumberText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void afterTextChanged(Editable s) {
        String number = s.toString();
        if(number.length() > 0 && number.charAt(0) != '+') {
          number = '+' + number.replace("+", "");
          phoneNumberText.setText(number);
          phoneNumberText.setSelection(phoneNumberText.getText().length());
        }
      }
    });
  }
}
