/*
 * Shows one course name as a row; tapping the row starts the scorecard screen for that course
 * through ScorecardActivity.goTo. It implements the activity lifecycle listener but does not
 * register itself anywhere.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obrebex.ghin.activity.DiabloActivity;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.activity.ScorecardActivity;
import com.obrebex.ghin.databinding.FacilityDetailsCourseRowBinding;
import com.obrebex.ghin.model.Course;

public class FacilityDetailsCourseRow extends FrameLayout implements DiabloActivityLifecycleListener {

  private Course course;
  private FacilityDetailsCourseRowBinding binding;
  private DiabloActivity activity;

  public FacilityDetailsCourseRow(Context context) {
    this(context, null);
  }

  public FacilityDetailsCourseRow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FacilityDetailsCourseRow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    binding = FacilityDetailsCourseRowBinding.inflate(LayoutInflater.from(context), this, true);
  }

  /**
   * Must be called before the row responds to taps. Each call sets the title again and replaces
   * the click listener, which captures the activity and course passed in.
   */
  public void setContent(DiabloActivity activity, Course course) {
    this.activity = activity;
    this.course   = course;

    binding.title.setText(course.name);
    binding.row.setOnClickListener(l -> {
      ScorecardActivity.goTo(activity, course).start();
    });
  }

}
