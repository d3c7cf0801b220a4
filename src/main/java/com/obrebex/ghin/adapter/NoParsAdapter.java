/*
 * Drives a list of players for entering one total stroke count each, followed by a submit row. One
 * holder per player is created up front; every getView inflates a new row, rebinds that player's
 * holder to it and attaches listeners, and the text watcher writes each edit into the shared
 * strokes list through setNumberOfStrokes, which also notifies RoundWithoutHoleByHoleActivity.
 * While a field is being edited, notifyDataSetChanged is swallowed so the row being typed in is
 * not rebuilt. isAllSet and getUnfilledMessage check the strokes before submission, and only the
 * owner's submit button reaches the activity.
 */
package com.obrebex.ghin.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundWithoutHoleByHoleActivity;
import com.obrebex.ghin.model.Golfer;

import java.util.ArrayList;
import java.util.List;

public class NoParsAdapter extends ArrayAdapter<Golfer> {

  /**
   * One holder per player, sized from playerList in the constructor; each getView replaces the
   * view references inside the holder at that index, so they point at the newest row.
   */
  private List<playerHolder> friendsHolders;
  private List<Golfer> playerList;
  /**
   * Per-player totals indexed like playerList; this is the list passed in and is updated in place,
   * and 0 means no strokes entered.
   */
  private List<Integer> allStrokes;
  /**
   * Updated by setTimeoutScore at the given index.
   */
  private List<Integer> fetchedStrokes;
  /**
   * Per-player handicaps, rounded to the nearest integer wherever they are shown or subtracted.
   */
  private List<Float> distributedHandicap;
  /**
   * Index of the player whose field is being edited, or -1 when none.
   */
  private int openPlayerIndex;
  private Boolean isOwner;
  /**
   * True from the first touch or click on a stroke field until the Done key; while true,
   * notifyDataSetChanged does nothing.
   */
  public Boolean isEditing;
  private Boolean addHandicap;
  Context mContext;

  public NoParsAdapter(
      Context context,
      int resource,
      List<Golfer> friimendsList,
      List<Integer> playerHandicap,
      List<Integer> fetchedHandicap,
      List<Float> distributedHandicap,
      final boolean isOwnerScreen,
      final boolean isScoreCompleted,
      final boolean addHandicap) {
    super(context, resource);
    mContext = context;
    playerList = friimendsList;
    allStrokes = playerHandicap;
    isOwner = isOwnerScreen;
    this.addHandicap = addHandicap;
    friendsHolders = new ArrayList<playerHolder>();
    fetchedStrokes = fetchedHandicap;
    this.distributedHandicap = distributedHandicap;
    openPlayerIndex = -1;
    isEditing = false;
    for (int i = 0; i < playerList.size(); i++) {
      friendsHolders.add(new playerHolder());
    }
  }

  /**
   * Acts only on a real change, which keeps repeated writes of the same value from notifying the
   * activity again; for example changing 0 to 85 updates the list, shows "Total Score: 85" and
   * calls updateScore with 85 passed twice and 0 as the old value.
   */
  public void setNumberOfStrokes(int index, int handicap) {
    int oldStrokes = allStrokes.get(index);
    if (oldStrokes != handicap) {
      allStrokes.set(index, handicap);
      String totalScoreText = "Total Score: " + String.valueOf(allStrokes.get(index));
      friendsHolders.get(index).scoreText.setText(totalScoreText);
      if (mContext instanceof RoundWithoutHoleByHoleActivity) {
        ((RoundWithoutHoleByHoleActivity) mContext)
            .updateScore(allStrokes, handicap, index, handicap, oldStrokes);
      }
    }
  }

  /**
   * Expects a freshly inflated player row: it points the holder at that row's views, fills name,
   * total and handicap, and clears the stroke fields before setHolderListener adds the text
   * watcher, so this clearing does not reset the stored strokes.
   */
  public playerHolder getHolders(int index, View view) {
    {
      friendsHolders.get(index).nameText = (view.findViewById(R.id.player_name_id));
      String owner_name =
          playerList.get(index).getFirstName() + " " + playerList.get(index).getLastName();
      friendsHolders.get(index).nameText.setText(owner_name);

      friendsHolders.get(index).scoreText = view.findViewById(R.id.dashboard_score_id);
      String totalScoreText = "Total Score: " + String.valueOf(allStrokes.get(index));
      friendsHolders.get(index).scoreText.setText(totalScoreText);

      friendsHolders.get(index).junkLayout =
          view.findViewById(R.id.junk_icon_layout_id);
      friendsHolders.get(index).leftIcon = new iconHolder();
      friendsHolders.get(index).leftIcon.holesText =
          view.findViewById(R.id.pars_left_TextID);
      friendsHolders.get(index).leftIcon.playerHandicap =
          view.findViewById(R.id.player_handicap_id);
      friendsHolders.get(index).leftIcon.playerBetText =
          view.findViewById(R.id.junk_icon_text_id);

      friendsHolders.get(index).leftIcon.splitTopValue =
          view.findViewById(R.id.pars_split_original);
      friendsHolders.get(index).leftIcon.splitBottomValue =
          view.findViewById(R.id.pars_split_handicap);
      // Math.round gives the nearest integer, e.g. 12.6 shows as 13 and 12.4 as 12.
      int handicapValue = Math.round(distributedHandicap.get(index));
      if (addHandicap) {
        String handicapText = "Adjusted Handicap: " + handicapValue;
        friendsHolders.get(index).leftIcon.playerHandicap.setText(handicapText);
      } else {
        friendsHolders.get(index).leftIcon.playerHandicap.setText("");
      }
      friendsHolders.get(index).leftIcon.playerBetText.setVisibility(View.GONE);

      friendsHolders.get(index).leftIcon.holesText.setText("");

      friendsHolders.get(index).leftIcon.splitTopValue.setText("");

      // Listeners go on last; setHolderListener ends by refilling the stroke fields from
      // allStrokes.
      setHolderListener(index);

      return friendsHolders.get(index);
    }
  }

  /**
   * Marks this player's field as being edited, which blocks notifyDataSetChanged until Done is
   * pressed.
   */
  public void scoreTextTouch(int index) {
    isEditing = true;
    openPlayerIndex = index;
    friendsHolders.get(index).leftIcon.holesText.setCursorVisible(true);
  }

  private void setHolderListener(final int index) {
    friendsHolders.get(index)
        .junkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });

    friendsHolders.get(index).leftIcon.holesText.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the first press on an unfocused field starts editing; returning false lets the
        // field still take focus and handle the touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          if (!friendsHolders.get(index).leftIcon.holesText.hasFocus())
            scoreTextTouch(index);
        }
        return false;
      }
    });

    friendsHolders.get(index).leftIcon.holesText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        scoreTextTouch(index);
      }
    });


    friendsHolders.get(index).leftIcon.holesText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        // Done ends editing; returning false leaves the default Done handling to the field.
        if (id == EditorInfo.IME_ACTION_DONE) {
          friendsHolders.get(index).leftIcon.holesText.setCursorVisible(false);
          openPlayerIndex = -1;
          isEditing = false;
        }
        return false;
      }
    });

    friendsHolders.get(index).leftIcon.holesText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // An empty field counts as 0 strokes, so clearing it unsets the player for isAllSet.
        if (friendsHolders.get(index).leftIcon.holesText.getText().toString().length() <= 0) {
          NoParsAdapter.this.setNumberOfStrokes(index, 0);
        } else {
          NoParsAdapter.this.setNumberOfStrokes(
              index, Integer.parseInt(editable.toString()));
        }
      }
    });

    // Setting the text here fires the watcher just added, but it writes the same value back, so
    // setNumberOfStrokes sees no change and does not notify the activity.
    int strokeNumber = allStrokes.get(index);
    showNumber(strokeNumber, index);
  }

  /**
   * Stores the new value in fetchedStrokes and turns the stroke text red when the number shown
   * equals iconID; an empty field counts as 0 for that test.
   */
  public void setTimeoutScore(int index, int newHandicap, int iconID) {
    fetchedStrokes.set(index, newHandicap);
    int displayedStrokes =
        (!friendsHolders.get(index).leftIcon.holesText.getText().toString().contentEquals(""))
            ? Integer.parseInt(friendsHolders.get(index).leftIcon.holesText.getText().toString())
            : 0;
    if (displayedStrokes == iconID) {
      friendsHolders.get(index).leftIcon.holesText.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
      friendsHolders.get(index).leftIcon.splitTopValue.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
    }
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Positions below the player count are player rows; the one extra position from getCount is
    // the submit row. A new view is inflated either way, so convertView is not reused.
    if (position < playerList.size()) {
      convertView = View.inflate(getContext(), R.layout.players_no_pars_row, null);
      playerHolder holder = getHolders(position, convertView);
      convertView.setTag(holder);
    } else {
      final submitButtonHolder submitHolder = new submitButtonHolder();
      convertView = View.inflate(getContext(), R.layout.navigation_submit, null);
      submitHolder.submitButton = convertView.findViewById(R.id.submit_button_id);
      submitHolder.submitButtonLayout = convertView.findViewById(R.id.submit_button_layout);
      // Only the owner's button reaches the activity; for others the row is dimmed to half opacity
      // and a tap opens a dialog that can be closed only with OK, since it is not cancelable.
      if (isOwner) {
        submitHolder.submitButton.setOnClickListener(
            new Button.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (mContext instanceof RoundWithoutHoleByHoleActivity) {
                  ((RoundWithoutHoleByHoleActivity) mContext).onSubmitButtonAction();
                }
              }
            });
      } else {
        submitHolder.submitButtonLayout.setAlpha(
            (float) 0.5);
        submitHolder.submitButton.setOnClickListener(
            new Button.OnClickListener() {
              @Override
              public void onClick(View view) {
                final StringBuilder message = new StringBuilder();
                message.append("Scores can only be submitted by owner");
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder
                    .setMessage(message)
                    .setTitle("Cannot submit score")
                    .setNegativeButton(
                        R.string.button_ok,
                        new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int id) {}
                        })
                    .setCancelable(false)
                    .show();
              }
            });
      }
    }
    return convertView;
  }

  /**
   * False while any total is 0. getUnfilledMessage finds the first zero entry.
   */
  public boolean isAllSet() {
    return !allStrokes.contains(0);
  }

  /**
   * Names the first player, in list order, whose total is still 0; the generic text comes back
   * only when no total is 0.
   */
  public String getUnfilledMessage() {
    for (int i = 0; i < allStrokes.size(); i++) {
      if (allStrokes.get(i) == 0) {
        return "Please enter a stroke for "
            + playerList.get(i).getFirstName()
            + " "
            + playerList.get(i).getLastName();
      }
    }
    return "Please enter a stroke value";
  }

  /**
   * While editing, a refresh would rebuild every row and rebind the holders, replacing the field
   * being typed in, so the call is dropped rather than deferred.
   */
  @Override
  public void notifyDataSetChanged() {
    if (!isEditing) {
      super.notifyDataSetChanged();
    }
  }

  /**
   * Positive numbers fill both the entry field and the split display, with the net value below; 0
   * or less blanks all three.
   */
  public void showNumber(int number, int index) {
    String numberString = "" + number;
    if (number > 0) {
      friendsHolders.get(index).leftIcon.holesText.setText(numberString);
      friendsHolders.get(index).leftIcon.splitTopValue.setText(numberString);
      String newHandicapValueText = "" + getNewHandicapValue(index, allStrokes);
      friendsHolders.get(index).leftIcon.splitBottomValue.setText(newHandicapValueText);
    } else {
      friendsHolders.get(index).leftIcon.holesText.setText("");
      friendsHolders.get(index).leftIcon.splitTopValue.setText("");
      friendsHolders.get(index).leftIcon.splitBottomValue.setText("");
    }
  }

  @Override
  public int getCount() {
    return playerList.size() + 1; // A non player to handle submit button
  }

  @Override
  public Golfer getItem(int i) {
    return playerList.get(i);
  }

  /**
   * Net value from the given list: with addHandicap, 90 strokes and a handicap of 12.4 give 90 -
   * 12 = 78; without it the strokes come back unchanged; no strokes entered gives 0.
   */
  public int getNewHandicapValue(int index, List<Integer> allStrokes) {
    int handicapValue = Math.round(distributedHandicap.get(index));
    if (allStrokes.get(index) > 0) {
      return addHandicap ? allStrokes.get(index) - handicapValue : allStrokes.get(index);
    } else {
      return 0;
    }
  }

  private static class playerHolder {

    private RelativeLayout junkLayout;
    private TextView nameText;
    private TextView scoreText;
    private iconHolder leftIcon;
  }

  private static class iconHolder {

    private TextView playerBetText;
    private TextView splitTopValue;
    private TextView splitBottomValue;
    private EditText holesText;
    private TextView playerHandicap;
  }

  private static class submitButtonHolder {

    private Button submitButton;
    private RelativeLayout submitButtonLayout;
  }
}
