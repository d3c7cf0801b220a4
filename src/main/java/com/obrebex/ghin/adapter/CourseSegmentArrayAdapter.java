/*
 * Builds one row per course segment, reading counts and items from a Delegate rather than from
 * ArrayAdapter's own storage. getView asks the delegate on every call whether to build an editable
 * row or a read-only row. The editable row has tee and hole dropdowns and a long-press delete.
 * Picks from those dropdowns write straight into the shared CourseSegment and then report through
 * delegate.didChange(). Deletion goes through delegate.deleteSegment followed by a refresh, and
 * updateLayout can fill a plain ViewGroup by calling getView for every position.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrebex.ghin.R;
import com.obrebex.ghin.databinding.CourseSegmentImmutableRowBinding;
import com.obrebex.ghin.databinding.CourseSegmentMutableRowBinding;
import com.obrebex.ghin.model.Course;
import com.obrebex.ghin.model.CourseSegment;
import com.obrebex.ghin.model.Scorecard;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class CourseSegmentArrayAdapter extends ArrayAdapter<CourseSegment> {

    /**
     * Only getCourses and getSegments must be implemented; the defaults give a read-only,
     * not-expired adapter whose delete and change callbacks do nothing.
     */
    public interface Delegate{
        default boolean isMutable(){return false;}
        default boolean isExpiredOrDone(){return false;}
        List<Course> getCourses();
        List<CourseSegment> getSegments();

        default void deleteSegment(int index) {
        }
        default void didChange(){};
    }

    private Delegate delegate;

    public CourseSegmentArrayAdapter(Context context, Delegate d) {
        // Resource id 0 is passed because rows are built from view bindings, not from
        // ArrayAdapter's default layout handling.
        super (context, 0);
        delegate = d;
    }

    private void deleteCourseAction(final int position, CourseSegmentMutableRowBinding b){

        // Both selectors are disabled while the dialog is up, and the saved states are restored in
        // the dismiss listener, which runs after cancel, delete or tapping outside.
        boolean holesEnabled = b.holesSelector.isEnabled();
        boolean teesEnabled = b.teesSelector.isEnabled();
        b.teesSelector.setEnabled(false);
        b.holesSelector.setEnabled(false);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setTitle(R.string.delete_course);
        builder.setNeutralButton(R.string.cancel,null);
        // The position captured when the row was bound is the one deleted; the adapter keeps no
        // list of its own, so notifyDataSetChanged is what makes the list rebuild.
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            delegate.deleteSegment(position);
            CourseSegmentArrayAdapter.this.notifyDataSetChanged();
        });
        builder.setOnDismissListener(dialog -> {
                    b.teesSelector.setEnabled(teesEnabled);
                    b.holesSelector.setEnabled(holesEnabled);
        });
        builder.show();
    }

    /**
     * The hole text here comes from the scorecard's par count, while the editable row uses
     * course.size.
     */
    public View getImmutableView(int position, View view, ViewGroup parent) {
        Context context = getContext();
        List<Course> courses = delegate.getCourses();
        List<CourseSegment> segments = delegate.getSegments();
        CourseSegmentImmutableRowBinding b;

        // The binding is cached in the view's tag, so a recycled view must have been built by this
        // same row type or the cast fails.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            b = CourseSegmentImmutableRowBinding.inflate(layoutInflater);
            view = b.getRoot();
            view.setTag(b);
        } else {
            b = (CourseSegmentImmutableRowBinding) view.getTag();
        }

        CourseSegment segment = segments.get(position);
        Course course = segment.getCourse(courses);
        Scorecard scorecard = segment.getScorecard(courses);

        b.courseTitleText.setText(course.name);

        int pars = scorecard.getPars().size();
        String holeText = Scorecard.getHoleText(pars, segment);
        b.holesDisplay.setText(holeText);
        b.teesDisplay.setText(scorecard.getTeeName());

        return view;
    }

    public View getMutableView(int position, View view, ViewGroup parent) {
        Context context = getContext();
        List<Course> courses = delegate.getCourses();
        List<CourseSegment> segments = delegate.getSegments();

        CourseSegmentMutableRowBinding b;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            b = CourseSegmentMutableRowBinding.inflate(layoutInflater);
            view = b.getRoot();
            view.setTag(b);
        } else {
            b = (CourseSegmentMutableRowBinding) view.getTag();
        }

        // Both fields only pick from dropdown lists, so focusing them should not raise the soft
        // keyboard.
        b.teesSelector.setShowSoftInputOnFocus(false);
        b.holesSelector.setShowSoftInputOnFocus(false);

        final CourseSegment segment = segments.get(position);
        final Course course = segment.getCourse(courses);
        final Scorecard scorecard = segment.getScorecard(courses);

        // Tee titles follow course.scorecards order, which is why the clicked position can be
        // stored directly as scorecardIndex.
        List<String> tees = new ArrayList<>();
        for (Scorecard card : course.scorecards) {
            tees.add(card.getTeeTitle());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, R.layout.custom_multiline_dropdown_item, R.id.dropDown_text, tees);
        b.teesSelector.setAdapter(adapter);
        b.teesSelector.setText(scorecard.getTeeTitle(), false);
        b.teesSelector.setOnItemClickListener((parent1, view1, position1, id) -> {
            segment.scorecardIndex = position1;
            delegate.didChange();
        });

        int courseSize = course.size;
        String holeText = Scorecard.getHoleText(courseSize, segment);
        List<String> holesList = Scorecard.getHolesList(courseSize);
        // With two or more segments the first entry is dropped, so every shown position is one
        // lower than its index in the full list.
        if (segments.size() > 1) {
            holesList.remove(0); //"all holes" is only offered when there is a single course
        }

        ArrayAdapter<String> holesAdapter = new ArrayAdapter<>(
                context, R.layout.custom_simple_spinner_dropdown_item, holesList);
        b.holesSelector.setAdapter(holesAdapter);
        b.holesSelector.setText(holeText, false);
        b.holesSelector.setOnItemClickListener((parent12, view12, position12, id) -> {
            // A nine-hole course always gets FRONT_9, whatever entry was picked.
            if (course.size == 9) {
                segment.setScorecardMod(CourseSegment.ScorecardHoleType.FRONT_9);
            } else {
                //if this 18-hole gets selected and we have a multi-course situation offset index to omit "All Holes" option .
                boolean singleCourseButMoreThanNineHoles = (CourseSegment.getTotalScorecardHoleCount(segments)) >= 18 && segments.size() > 1;

                // The position is shifted back up by one so it indexes ScorecardHoleType.values()
                // as the full list would; for example, with two segments totalling 18 or more
                // holes, picking the first shown entry gives position 0, which becomes 1.
                if (singleCourseButMoreThanNineHoles){
                    position12 ++; //shift to account for "all holes" option
                }

                //enums are ordered because of how we show the hole text in the display
                //important that the ".values" are also ordered.
                segment.setScorecardMod(CourseSegment.ScorecardHoleType.values()[position12]);
                delegate.didChange();
            }
        });

        // Courses of nine holes or fewer have a fixed hole selection.
        boolean isSelectable = courseSize > 9;
        b.holesSelector.setEnabled(isSelectable);
        b.holesSelectorLayout.setEnabled(isSelectable);

        b.courseTitleText.setText(course.name);

        // Expired or finished rounds get every control disabled and no delete handler attached.
        if (delegate.isExpiredOrDone()) {

            b.courseTitleText.setEnabled(false);
            b.courseLayout.setEnabled(false);
            b.holesSelector.setEnabled(false);
            b.teesSelector.setEnabled(false);

        } else {

            // The same handler goes on four views so a long press anywhere on the row offers
            // delete; returning true consumes the press.
            View.OnLongClickListener deleteOnLongClick = view1 -> {
                deleteCourseAction(position, b);
                return true;
            };

            b.courseLayout.setOnLongClickListener(deleteOnLongClick);
            b.holesSelectorLayout.setOnLongClickListener(deleteOnLongClick);
            b.holesSelector.setOnLongClickListener(deleteOnLongClick);
            b.teesSelector.setOnLongClickListener(deleteOnLongClick);
        }

        return view;
    }

    /**
     * Existing children are removed first so repeated calls do not duplicate rows; passing null as
     * the convert view forces a fresh row for each position.
     */
    public void updateLayout(ViewGroup viewGroup){
        viewGroup.removeAllViews();
        for (int i = 0; i< getCount(); i++){
            View v = this.getView(i,null , viewGroup);
            viewGroup.addView(v);
        }
    }

    @Override
    public int getCount() {
        return delegate.getSegments().size();
    }

    @Override
    public CourseSegment getItem(int i) {
        return delegate.getSegments().get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row type is chosen per call, so a change in isMutable takes effect on the next
        // rebuild.
        if (delegate.isMutable()){
            return getMutableView(position, convertView, parent);
        }
        else {
            return getImmutableView(position, convertView, parent);
        }
    }
}
