/*
 * Supplies a horizontal strip of hole labels for a RecyclerView: one numbered item per par entry,
 * plus a trailing check-mark item, or a single "Scores" item when there are no pars. The
 * constructor works out the hole numbers once, and onBindViewHolder picks the text or icon for
 * each position and styles the item whose position equals selectedIndex in white, the rest in
 * black. Taps are not handled here beyond passing the tapped view to
 * RoundHoleByHoleActivity.scrollToIndex when the context is that activity.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundHoleByHoleActivity;
import com.obrebex.ghin.model.Par;

import java.util.ArrayList;
import java.util.List;

public class HolesSelectorAdapter
    extends RecyclerView.Adapter<HolesSelectorAdapter.HolesAdpaterView> {

  /**
   * Used for colour lookups while binding and, when it is a RoundHoleByHoleActivity, as the
   * receiver of taps.
   */
  Context mContext;
  private List<Par> parList;
  private List<Integer> holesList;
  /**
   * Position drawn as selected; it is read only while binding, so a new value shows only once the
   * affected items are rebound. The value parList.size() selects the check-mark item.
   */
  public int selectedIndex;

  private static float ALPHA_ENABLED = 1;


  public HolesSelectorAdapter(
      Context context, List<Par> pars, boolean isNine, boolean isFront, int index) {
    mContext = context;
    parList = pars;
    holesList = new ArrayList<>();
    int totalHoles = parList.size();
    int startHole = 0;
    // A back nine shifts the labels up by nine, so a nine-entry list shows holes 10 to 18. The
    // list size stays equal to parList.size(), so positions still match par indexes.
    if (isNine && !isFront) {
      startHole = 9;
      totalHoles = parList.size() + startHole;
    }

    // Labels are one-based: a front nine or a full round with nine pars yields 1 to 9.
    for (int i = startHole; i < totalHoles; i++) {
      holesList.add(i + 1);
    }
    selectedIndex = index;
  }


  @NonNull
  @Override
  public HolesAdpaterView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holes_slider_item, parent, false);

    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The tapped view, not a position, is passed on; with any other context the tap does
            // nothing.
            if (mContext instanceof RoundHoleByHoleActivity) {
              ((RoundHoleByHoleActivity) mContext).scrollToIndex(view);
            }
          }
        });
    HolesAdpaterView viewHolder = new HolesAdpaterView(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull HolesAdpaterView holder, int position) {

    // Position parList.size() is the extra item added by getItemCount, e.g. position 18 of 19
    // items for a full round; it shows an icon instead of a number.
    if (position == parList.size() && parList.size() > 0) {
      holder.holesName.setText("");
      holder.holesName.setBackgroundResource(R.drawable.ic_check_black);
    } else if (parList.size() > 0) {
      String holeText = "" + holesList.get(position);
      holder.holesName.setText(holeText);
      holder.holesName.setBackgroundResource(R.color.trans);
    } else {
      holder.holesName.setText("Scores");
      holder.holesName.setBackgroundResource(R.color.trans);
    }

    // The check item switches to its light icon when selected and back to the dark one otherwise,
    // so a rebound item never keeps the icon of its previous state.
    if (position == selectedIndex) {
      if (position == parList.size() && parList.size() > 0) {
        holder.holesName.setBackgroundResource(R.drawable.ic_check);
      }
      holder.card.setAlpha(ALPHA_ENABLED);
      holder.holesName.setAlpha(ALPHA_ENABLED);
      holder.holesName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    } else {
      if (position == parList.size() && parList.size() > 0) {
        holder.holesName.setBackgroundResource(R.drawable.ic_check_black);
      }
      holder.holesName.setAlpha(ALPHA_ENABLED);
      holder.holesName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }
  }

  @Override
  public int getItemCount() {
    // One item beyond the pars for the check mark; an empty par list still yields one item, the
    // "Scores" label.
    if (parList.size() != 0) {
      return parList.size() + 1;
    } else {
      return 1;
    }
  }

  public static class HolesAdpaterView extends RecyclerView.ViewHolder {
    TextView holesName;
    CardView card;

    public HolesAdpaterView(View view) {
      super(view);
      holesName = view.findViewById(R.id.hole_slider_text);
      card = view.findViewById(R.id.holes_cardview);
    }
  }
}
