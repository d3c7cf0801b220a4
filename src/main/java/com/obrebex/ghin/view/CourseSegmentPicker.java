/*
 * Lets the user build an ordered list of course segments from a list of courses, then merges their
 * scorecards into one. Each segment holds a course index, a scorecard index, a start hole and a
 * length. The add button opens a single-choice dialog. Confirming it appends a segment, reusing
 * the previous segment's tee when it can. notifyDataSetChanged then refreshes the adapter, lays
 * out the segment list again and fires onChange. The adapter reads courses, segments and
 * expiredOrDone back through the Delegate methods, and it calls deleteSegment and didChange.
 * setContent must run before any refresh, because it creates the adapter that notifyDataSetChanged
 * and onRefreshViews use.
 */
package com.obrebex.ghin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivityLifecycleListener;
import com.obrebex.ghin.adapter.CourseSegmentArrayAdapter;
import com.obrebex.ghin.databinding.CoursePickerBinding;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.CourseSegment;
import com.obrebex.ghin.model.Scorecard;
import com.obrebex.ghin.util.CallbackFunc;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseSegmentPicker extends LinearLayout implements DiabloActivityLifecycleListener, CourseSegmentArrayAdapter.Delegate {

  public List<Course>         courses     = new ArrayList<>();
  public List<CourseSegment>  segments    = new ArrayList<>();
  /**
   * Starts as a no-op so it can be called without a null check; setOnChangeListener keeps it
   * non-null.
   */
  public CallbackFunc         onChange    = () -> {};

  protected CourseSegmentArrayAdapter adapter;
  protected CoursePickerBinding binding;
  public boolean expiredOrDone = false;

  public CourseSegmentPicker(Context context) {
    this(context, null);
  }

  public CourseSegmentPicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CourseSegmentPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    binding = CoursePickerBinding.inflate(LayoutInflater.from(context), this, true);
    // Both summary fields get fixed error text from string resources once, at construction;
    // setVisible only changes the summary and hole-count text and visibility afterwards.
    binding.courseSummaryLabelLayout.setError(context.getString(R.string.summary));
    binding.courseSummaryHoleLayout.setError(context.getString(R.string.number_of_holes));

    binding.addCourseButton.setOnClickListener(v -> showAddSelectionModal());
  }

  /**
   * Order matters: the adapter must see the new data before updateLayout resizes the segment list,
   * and listeners are told last so they read the finished state.
   */
  private void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
    adapter.updateLayout(binding.segmentList);
    onChange.call();
  }

  public void setContent() {
    setContent(false);
  }

  /**
   * Each call replaces the adapter with a new one bound to this view as its delegate.
   */
  public void setContent(boolean expiredOrDone) {
    adapter = new CourseSegmentArrayAdapter(getContext(), this);
    this.expiredOrDone = expiredOrDone;
  }

  /**
   * Sets whether this view is visible
   *
   * @param visible   The visibility
   */
  public void setVisible(boolean visible) {
    binding.courseLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (!visible) return;

    // The add button is hidden once the segments cover 18 holes or more, or when there are no
    // courses to choose. For example, segments of 9 and 9 holes give 18 and hide it.
    final int total = CourseSegment.getTotalScorecardHoleCount(segments);
    final boolean hidden = total >= 18 || courses.size() == 0;
    binding.addCourseButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    // The combined summary only makes sense with two or more segments.
    binding.courseSummaryLayout.setVisibility(segments.size() > 1 ? View.VISIBLE : View.GONE);
    binding.courseSummaryText.setText(CourseSegment.getCourseSummary(courses, segments));
    binding.courseHolesText.setText(total + "");
  }

  @Override
  public boolean isMutable() {
    return true;
  }

  public void setOnChangeListener(CallbackFunc func) {
    onChange = func;
    // A null listener is swapped for a no-op so onChange.call() never needs a check.
    if (onChange == null) onChange = () -> {};
  }

  private void showAddSelectionModal() {
    // A one-element array lets the selection lambda update the chosen row from inside a lambda. It
    // starts at 0 to match the item that is preselected below.
    final int[]         index = { 0 };

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
    builder.setTitle(R.string.course);

    List<CharSequence> items = new ArrayList<>();
    for (Course course : courses) items.add(course.name);
    builder.setSingleChoiceItems(items.toArray(new CharSequence[items.size()]), 0, (dialog, which) -> { index[0] = which; });

    builder.setPositiveButton(R.string.done, (dialog, which) -> {
      // at this point user has chosen a course for a new segment
      int             selectedIndex   = index[0];
      // Holes already used by earlier segments; this decides below whether the new course fits
      // whole.
      final int       started         = CourseSegment.getTotalScorecardHoleCount(segments);
      Course          course          = courses.get(selectedIndex);
      int             scorecardIndex  = 0;

      // if previous segment exist, then try and use same scorecards
      if (segments.size() > 0) {
        CourseSegment lastSegment       = segments.get(segments.size() - 1);
        Scorecard     lastScorecard     = lastSegment.getScorecard(lastSegment.getCourse(this.courses));
        String        title             = lastScorecard.getTeeTitle();
        // The new course's scorecard index is taken from the previous segment's tee title, with 0
        // passed in as the second argument.
        scorecardIndex = course.findScorecardIndexByTeeTitle(title, scorecardIndex);
      }

      // define segment
      final CourseSegment segment = new CourseSegment(selectedIndex, scorecardIndex);
      segment.start       = 0;
      // A course that would push the round past 18 holes is cut to 9. With 9 holes already used,
      // an 18-hole course gives 27 > 18, so the length is 9. With none used, 18 is not > 18, so
      // all 18 holes are kept.
      segment.length      = course.size + started > 18 ? 9 : course.size;
      segments.add(segment);
      notifyDataSetChanged();
    });
    builder.setNeutralButton(R.string.cancel, (dialog, which) -> { });

    builder.show();
  }

  /**
   * Clears the current segment list in place, then keeps that same, now empty, list.
   */
  public void setCourses(List<Course> courses) {
    this.segments.clear();
    setCourses(courses, segments);
  }

  /**
   * Both lists are kept by reference, so later adds and deletes here change the caller's lists
   * too.
   */
  public void setCourses(List<Course> courses, List<CourseSegment> segments) {
    this.courses  = courses;
    this.segments = segments;
    notifyDataSetChanged();
  }

  @Override
  public void deleteSegment(int index) {
    segments.remove(index);
    notifyDataSetChanged();
  }

  @Override
  public void didChange() {
    onChange.call();
  }

  @Override
  public List<Course> getCourses() {
    return courses;
  }

  @Override
  public List<CourseSegment> getSegments() {
    return segments;
  }

  @Override
  public boolean isExpiredOrDone() {
    return expiredOrDone;
  }

  @Override
  public void onRefreshViews() {
    adapter.notifyDataSetChanged();
  }

  /**
   * Joins the par, handicap and yard values for each segment's hole range [start, start + length),
   * in segment order. The total size is the sum of the segment lengths. With no segments, the
   * result has empty lists and size 0.
   */
  public Scorecard  combineScorecards()
  {
    Scorecard combined          = new Scorecard();
    ArrayList<Integer> allPars       = new ArrayList<Integer>();
    ArrayList<Integer> allHandicaps  = new ArrayList<Integer>();
    ArrayList<Integer> allYards      = new ArrayList<Integer>();
    int size = 0;

    // A single segment keeps its card's own metadata through copyScorecard. Only the hole lists
    // and the size are replaced afterwards, at the end.
    if (segments.size() == 1) {
      CourseSegment     segment       = segments.get(0);
      Scorecard card          = segment.getScorecard(courses);
      int               start         = segment.start;
      int               end           = start + segment.length;
      List<Integer>     parList       = card.getPars();
      List<Integer>     handicapList  = card.getHandicaps();
      List<Integer>     yardsList     = card.getYards();
      List<Integer>     pars          = parList.subList(start, end);
      List<Integer>     handicaps     = handicapList.subList(start, end);
      // When the card has fewer yard values than end, zeros fill the range instead. For example,
      // start 9 and length 9 on a card with 9 yard values gives nine zeros.
      List<Integer>     yards         = end <= yardsList.size() ? yardsList.subList(start, end) : createEmptyYardsArray(end - start);

      combined.copyScorecard(card);
      size += segment.length;
      allPars.addAll(pars);
      allHandicaps.addAll(handicaps);
      allYards.addAll(yards);
    }
    else {
      String courseName = "";
      String genderName = "";
      String teeName = "";
      String title = "";

      for (int i = 0; i < segments.size(); i++) {
        CourseSegment segment = segments.get(i);
        Scorecard card = segment.getScorecard(courses);
        int start = segment.start;
        int end = start + segment.length;
        List<Integer> parList = card.getPars();
        List<Integer> handicapList = card.getHandicaps();
        List<Integer> yardsList = card.getYards();
        List<Integer> pars = parList.subList(start, end);
        List<Integer> handicaps = handicapList.subList(start, end);
        List<Integer> yards = end <= yardsList.size() ? yardsList.subList(start, end) : createEmptyYardsArray(end - start);

        allPars.addAll(pars);
        allHandicaps.addAll(handicaps);
        allYards.addAll(yards);

        // Names are joined with ", ", so two segments give "A, B" for course, gender, tee and
        // title.
        if (i > 0) {
          courseName += ", ";
          genderName += ", ";
          teeName += ", ";
          title += ", ";
        }

        courseName += card.getCourseName();
        genderName += card.getGender();
        teeName += card.getTeeName();
        title += card.getTitle();

        size += segment.length;

        // These setters run on every pass, so only the values from the last pass remain. Rating
        // and slope are fixed at 1.0 for a multi-segment card.
        combined.setCourseName(courseName);
        combined.setGender(genderName);
        combined.setTeeName(teeName);
        combined.setRating(1.0);
        combined.setSlope(1.0);
        combined.setTitle(title);
        combined.setSource("DIABLO");
      }
    }

    combined.setPars(allPars);
    combined.setHandicaps(allHandicaps);
    combined.setYards(allYards);
    combined.setSize(size);

    return combined;
  }

  /**
   * Returns a fixed-size list backed by the array, holding size zeros.
   */
  private List<Integer> createEmptyYardsArray(int size) {
    Integer [] array = new Integer[size];
    Arrays.fill(array, 0);
    return Arrays.asList(array);
  }
}
