/*
 * Builds, in code, a vertical list of rows, each with a title on the left and a value on the
 * right. setContent adds a scores-posted row, plus a handicap row unless the type is NONE.
 * onRefreshViews fills in the values by their position in textViews.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Golfer;

import java.util.ArrayList;
import java.util.List;

public class ScoreListHeaderCard extends LinearLayout implements DiabloActivityLifecycleListener {

  /**
   * Value TextViews in the order their rows were added; the two index constants below depend on
   * that order.
   */
  List<TextView>  textViews               = new ArrayList<>();
  static final int TOTAL_SCORES_TEXTVIEW_INDEX = 0;
  static final int HANDICAP_TEXTVIEW_INDEX  = 1;

  private Golfer                              golfer;
  private FacilitySummary                     facility;
  private HandicapSet.Type                    handicapType;

  /* LIFECYCLE */
  public ScoreListHeaderCard(Context context) {
    this(context, null);
  }

  public ScoreListHeaderCard(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScoreListHeaderCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setPadding(20, 10, 20, 10);
    setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * args are read as title, value pairs, so two strings make one row and four make two.
   */
  protected void addContent(String ... args) {
    Context context = getContext();

    for (int i = 0; i < args.length; i += 2) {
      String title = args[i];
      String value = args[i + 1];

      RelativeLayout  layout = new RelativeLayout(context);
      int rowHeight = (int)getResources().getDimension(R.dimen.handicap_table_row);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
      layout.setLayoutParams(params);

      float pixels = getResources().getDimension(R.dimen.font_body_size);
      // The font dimension is turned from pixels back to dp and then applied as sp. For example,
      // 16dp at density 2 is 32 pixels, which becomes 16 and is set as 16sp.
      int dp = (int)(pixels / getResources().getDisplayMetrics().density);

      TextView titleText = new TextView(context);
      RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      titleText.setLayoutParams(params2);
      titleText.setText(title);
      titleText.setTextColor(getResources().getColor(R.color.white));
      // Every row's title uses the same id; RIGHT_OF below resolves it among the siblings in the
      // same RelativeLayout.
      titleText.setId(R.id.title);
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
      layout.addView(titleText);

      TextView  valueText = new TextView(context);
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      params.addRule(RelativeLayout.RIGHT_OF, R.id.title);
      valueText.setLayoutParams(params);
      valueText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
      // A single scrolling line with an end ellipsis keeps long values on one row.
      valueText.setHorizontallyScrolling(true);
      valueText.setText(value);
      textViews.add(valueText);

      valueText.setTextColor(getResources().getColor(R.color.white));
      valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
      valueText.setEllipsize(TextUtils.TruncateAt.END);
      layout.addView(valueText);
      addView(layout);
    }
  }

  /**
   * Each call appends more rows, and the index constants keep pointing at the first rows added.
   */
  public void setContent(Golfer golfer, FacilitySummary facility, HandicapSet.Type handicapType) {
    this.golfer           = golfer;
    this.handicapType     = handicapType;
    this.facility         = facility;

    Context context = getContext();

    addContent(context.getString(R.string.scores_posted_title), "");
    if (handicapType != HandicapSet.Type.NONE) addContent(context.getString(R.string.player_handicap), "");
  }

  @Override
  public void onRefreshViews() {
    // The count of the golfer's scores at this facility, or all scores when the facility is null,
    // as the caller passes it.
    textViews.get(TOTAL_SCORES_TEXTVIEW_INDEX).setText(String.format("%d", golfer.getScores(facility).size()));
    if (handicapType != HandicapSet.Type.NONE) {
      Handicap handicap = golfer.getHandicapSet().getByType(handicapType);
      textViews.get(HANDICAP_TEXTVIEW_INDEX).setText(handicap.getDisplayString());
    }
  }
}
