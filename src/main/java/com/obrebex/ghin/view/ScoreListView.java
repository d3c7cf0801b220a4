/*
 * A list of a golfer's scores backed by ScoreArrayAdapter. setContent builds a new adapter, with
 * the facility defaulting to null and the handicap type to NONE. It shows the noScoreRow view
 * whenever the adapter is empty. onRefreshViews only tells the adapter that its data changed.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.adapter.ScoreArrayAdapter;
import com.obrebex.ghin.databinding.ScoreListViewBinding;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Golfer;

public class ScoreListView extends LinearLayout implements DiabloActivityLifecycleListener {

  protected ScoreArrayAdapter   adapter;
  protected ScoreListViewBinding binding;

  /* LIFECYCLE */
  public ScoreListView(Context context) {
    this(context, null);
  }

  public ScoreListView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

  public ScoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = ScoreListViewBinding.inflate(LayoutInflater.from(context), this, true);
  }

  @Override
  public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
    binding.listView.setOnCreateContextMenuListener(l);
  }

  public void setContent(Golfer golfer) {
    setContent(golfer, null, HandicapSet.Type.NONE);
  }

  public void setContent(Golfer golfer, FacilitySummary facility) {
    setContent(golfer, facility, HandicapSet.Type.NONE);
  }

  public void setContent(Golfer golfer, FacilitySummary facility, HandicapSet.Type handicapType) {
    adapter = new ScoreArrayAdapter(getContext(), R.layout.score_list_row, golfer, facility, handicapType);

    ListView  listView  = findViewById(R.id.list_view);

    binding.listView.setAdapter(adapter);

    // The list swaps itself for this row whenever the adapter has no items.
    binding.listView.setEmptyView(findViewById(R.id.noScoreRow));
  }

  @Override
  public void onRefreshViews() {
    adapter.notifyDataSetChanged();
  }
}
