/*
 * Shows a fixed list of side bets as read-only rows with icon, name and signed dollar amount. It
 * keeps its own list and overrides getCount and getItem instead of using ArrayAdapter storage. A
 * recycled row is reused when one is given and every field is filled again, so no old text is left
 * behind.
 */
package com.obrebex.ghin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrebex.ghin.R;
import com.obrebex.ghin.model.JunkBet;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Locale;

public class JunkBetViewerAdapter extends ArrayAdapter<JunkBet> {

  private Context context;
  LayoutInflater layoutInflater;
  public List<JunkBet> junkBetSelectedList;

  @Override
  public int getCount() {
    return junkBetSelectedList.size();
  }

  @Override
  public JunkBet getItem(int i) {
    return junkBetSelectedList.get(i);
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    final int id = R.layout.junk_bet_viewer_row;
    if (convertView == null) {
      convertView = View.inflate(context, id, null);
    }

    // A holder is built on each call and never stored as a tag; it only groups the three view
    // lookups.
    JunkBetViewerAdapter.JunkBetDisplayHolder holder = new JunkBetViewerAdapter.JunkBetDisplayHolder();

    JunkBet junkBet = getItem(position);


    holder.sideBetIcon = convertView.findViewById(R.id.junk_add_id);
    holder.sideBetName = convertView.findViewById(R.id.junk_bet_name_id);
    holder.sideBetNumber = convertView.findViewById(R.id.junk_bet_score_id);

    holder.sideBetIcon.setText(junkBet.iconImage);
    holder.sideBetName.setText(junkBet.junkBetName);
    // Negative amounts print as "-$" plus the absolute value, e.g. -1.5 gives "-$1.50"; others
    // print as "$" with two decimals.
    if (junkBet.junkBetNumber < 0) {
      String betValue =
          "-$" + String.format(Locale.US, "%.2f", junkBet.junkBetNumber * -1.0);
      holder.sideBetNumber.setText(betValue);
    } else {
      String betValue =
          "$" + String.format(Locale.US, "%.2f", junkBet.junkBetNumber);
      holder.sideBetNumber.setText(betValue);
    }

    return convertView;
  }

  private static class JunkBetDisplayHolder {
    public MaterialTextView sideBetIcon;
    public MaterialTextView sideBetName;
    public MaterialTextView sideBetNumber;
  }

  public JunkBetViewerAdapter(
      Context context, int textViewResourceId, LayoutInflater inflater, List<JunkBet> junkBetsObjects) {
    super(context, textViewResourceId);
    junkBetSelectedList = junkBetsObjects;
    this.context = context;
    layoutInflater = inflater;
  }
}
