/*
 * A row for one handicap type of a golfer. onRefreshViews fills in the type name, the display
 * value and the date. A tap opens the score list for that type, except for STATED handicaps and
 * handicaps that are not defined. setContent registers the row with the activity so refreshes
 * reach it.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.activity.ScoreListActivity;
import com.obrebex.ghin.databinding.HandicapRowBinding;
import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.util.DateUtil;

import java.time.LocalDate;

public class HandicapRow extends FrameLayout implements DiabloActivityLifecycleListener {

  private HandicapRowBinding binding;
  private Golfer golfer;
  private HandicapSet.Type handicapType;

  public HandicapRow(Context context) {
    this(context, null);
  }

  public HandicapRow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HandicapRow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    binding = HandicapRowBinding.inflate(LayoutInflater.from(context), this, true);
  }

  public void setContent(DiabloActivity activity, Golfer golfer, HandicapSet.Type handicapType) {
    this.golfer = golfer;
    this.handicapType = handicapType;

    setOnClickListener(v -> {

      // stated handicap has no score list
      if (handicapType == HandicapSet.Type.STATED) {
        return;
      }

      final HandicapSet set = this.golfer.getHandicapSet();
      final Handicap handicap = set.getByType(this.handicapType);
      // An undefined handicap has no scores to list, so the tap does nothing.
      if (handicap.isDefined() == false) return;

      ScoreListActivity.goTo(activity, golfer, handicapType).start();
    });

    activity.registerActivityLifecycleListener(this);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    binding.handicapEntry.setOnClickListener(listener);
  }

  @Override
  public void onRefreshViews() {
    // The NONE type leaves every field as it was.
    if (handicapType == HandicapSet.Type.NONE) return;

    Handicap handicap = golfer.getHandicapSet().getByType(handicapType);
    binding.handicapEntryTitle.setText(HandicapSet.getDisplayNameForType(handicapType));
    binding.handicapEntryDisplayString.setText(handicap.getDisplayString());

    LocalDate date = handicap.getDate();

    if (date != null) {
      String dateString = DateUtil.format_MMddyy_slash(date);

      binding.handicapDate.setText(dateString);
      binding.handicapDate.setVisibility(View.VISIBLE);
    }
    else {
      // INVISIBLE rather than GONE keeps the date's space, so the row does not shift when there is
      // no date.
      binding.handicapDate.setVisibility(View.INVISIBLE);
    }
  }
}
