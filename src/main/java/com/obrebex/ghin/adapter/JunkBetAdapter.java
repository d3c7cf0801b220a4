/*
 * Lists side bets in a ListView, optionally as toggleable rows whose on/off state lives in a list
 * parallel to the bets. The adapter keeps its own bet list and overrides getCount and getItem, so
 * the ArrayAdapter's internal storage stays empty. A non-empty selection list switches getView to
 * the full row layout with a tap handler that flips the flag and restyles the row at once; an
 * empty one gives the small read-only layout. getSelectedBetsName and getSelectedBetsList read the
 * same flags back.
 */
package com.obrebex.ghin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrebex.ghin.R;
import com.obrebex.ghin.model.JunkBet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JunkBetAdapter extends ArrayAdapter<JunkBet> {

  private Context context;
  LayoutInflater layoutInflater;
  public List<JunkBet> junkBetList;
  /**
   * Parallel to junkBetList by index and changed in place by taps, so whoever passed it in sees
   * the toggles; empty means rows cannot be selected.
   */
  public List<Boolean> junkBetSelected;
  private static float fadedAlpha = (float) 0.60;
  /**
   * Unboxed in getView, so it must not be null; true dims the icon, name and amount to 60%
   * opacity.
   */
  public Boolean shouldFade;

  @Override
  public int getCount() {
    return junkBetList.size();
  }

  @Override
  public JunkBet getItem(int i) {
    return junkBetList.get(i);
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    final int id;
    if (junkBetSelected.size() > 0) {
      id = R.layout.junk_bet_display_row;
    } else {
      id = R.layout.junk_bet_display_row_small;
    }
    // A new row is inflated on every call and convertView is ignored, so each row gets its own
    // holder and listener with no state carried over from a recycled view.
    convertView = View.inflate(context, id, null);

    final JunkBetDisplayHolder holder = new JunkBetDisplayHolder();

    JunkBet junkBet = junkBetList.get(position);

    holder.junkBetLinearLayout = convertView.findViewById(R.id.junk_bet_layout_id);
    holder.junkBetPlus = convertView.findViewById(R.id.junk_add_id);
    holder.junkBetName = convertView.findViewById(R.id.junk_bet_name_id);
    holder.junkBetNumber = convertView.findViewById(R.id.junk_bet_score_id);
    holder.junkBetTopperLinearLayout =
        convertView.findViewById(R.id.junk_bet_cover_layout_id);
    holder.junkCheckImage = convertView.findViewById(R.id.junk_front_checkBox_id);

    holder.junkBetPlus.setText(junkBet.iconImage);
    holder.junkBetName.setText(junkBet.junkBetName);
    // The sign goes before the dollar mark: -2.5 becomes "-$2.50" and 3 becomes "$3.00", always
    // two decimals with a US-style point.
    if (junkBet.junkBetNumber < 0) {
      String betValue =
          "-$" + String.format(Locale.US, "%.2f", junkBet.junkBetNumber * -1.0);
      holder.junkBetNumber.setText(betValue);
    } else {
      String betValue =
          "$" + String.format(Locale.US, "%.2f", junkBet.junkBetNumber);
      holder.junkBetNumber.setText(betValue);
    }
    if (shouldFade) {
      holder.junkBetPlus.setAlpha(fadedAlpha);
      holder.junkBetName.setAlpha(fadedAlpha);
      holder.junkBetNumber.setAlpha(fadedAlpha);
    }

    // Tapping a row toggles its selection
    if (junkBetSelected.size() > 0) {
      // The row is styled from the stored flag first so a redraw shows the current state; the
      // listener captures this row's holder and position, so a tap restyles only this row without
      // notifying the adapter.
      setSelectUnselectState(junkBetSelected.get(position), holder);
      holder.junkBetTopperLinearLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Boolean isSelected = junkBetSelected.get(position);
              junkBetSelected.set(position, !isSelected);
              setSelectUnselectState(!isSelected, holder);
            }
          });
    }
    return convertView;
  }

  private static class JunkBetDisplayHolder {
    public LinearLayout junkBetLinearLayout;
    public LinearLayout junkBetTopperLinearLayout;
    public TextView junkBetPlus;
    public TextView junkBetName;
    public TextView junkBetNumber;
    public ImageView junkCheckImage;
  }

  /**
   * Selected rows get the active background, white text and a fully visible check image;
   * unselected rows get a white background, black text and a check image hidden by zero alpha
   * rather than removed.
   */
  public void setSelectUnselectState(boolean isSelected, JunkBetDisplayHolder holder) {
    if (isSelected) {
      holder.junkBetLinearLayout.setBackgroundResource(R.drawable.active_round_bg);
      holder.junkBetPlus.setTextColor(ContextCompat.getColor(context, R.color.white));
      holder.junkBetName.setTextColor(ContextCompat.getColor(context, R.color.white));
      holder.junkBetNumber.setTextColor(ContextCompat.getColor(context, R.color.white));
      holder.junkCheckImage.setAlpha(1.0f);

    } else {
      holder.junkBetLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
      holder.junkBetPlus.setTextColor(ContextCompat.getColor(context, R.color.black));
      holder.junkBetName.setTextColor(ContextCompat.getColor(context, R.color.black));
      holder.junkBetNumber.setTextColor(ContextCompat.getColor(context, R.color.black));
      holder.junkCheckImage.setAlpha(0);
    }
  }

  public JunkBetAdapter(Context context,
                        int textViewResourceId,
                        LayoutInflater inflater,
                        List<JunkBet> junkBetsObjects,
                        List<Boolean> junkBetSelectedObject,
                        Boolean shouldFadeObject) {
    super(context, textViewResourceId);
    junkBetList = junkBetsObjects;
    this.context = context;
    layoutInflater = inflater;
    junkBetSelected = junkBetSelectedObject;
    shouldFade = shouldFadeObject;
  }

  /**
   * Concatenates the icon text of each selected bet in list order, e.g. flags [true, false, true]
   * join the first and third icons; the loop runs over the flag list, so it yields an empty string
   * when rows are not selectable and expects junkBetList to be at least as long.
   */
  public String getSelectedBetsName() {
    StringBuilder retval = new StringBuilder();
    for (int i = 0; i < junkBetSelected.size(); i++) {
      JunkBet junkBet = junkBetList.get(i);
      if (junkBetSelected.get(i)) {
        retval.append(junkBet.iconImage);
      }
    }
    return retval.toString();
  }

  /**
   * Same walk as getSelectedBetsName, but returns the bet objects themselves in a new list.
   */
  public List<JunkBet> getSelectedBetsList() {
    List<JunkBet> selected = new ArrayList<JunkBet>();
    for (int i = 0; i < junkBetSelected.size(); i++) {
      JunkBet junkBet = junkBetList.get(i);
      if (junkBetSelected.get(i)) {
        selected.add(junkBet);
      }
    }
    return selected;
  }
}
