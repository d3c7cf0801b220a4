/*
 * Lists a golfer's scores, optionally limited to one facility, and marks each row by the part it
 * plays in the golfer's handicap of a chosen type. Each row gets a status icon, a tournament
 * marker and a background colour, and its course name is hidden when the previous row has the same
 * course. affirmScores loads the scores from the golfer on first use and caches them.
 * notifyDataSetChanged clears that cache, so the next count or item request reloads the list.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.DiabloActivityUtil;
import com.obrebex.ghin.databinding.ScoreListRowBinding;
import com.obrebex.ghin.handicap.Handicap;
import com.obrebex.ghin.handicap.HandicapSet;
import com.obrebex.ghin.model.FacilitySummary;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.Score;
import com.obrebex.ghin.util.DateUtil;

import java.util.List;

public class ScoreArrayAdapter extends ArrayAdapter<Score> {

    private Golfer golfer;
    private FacilitySummary facility;
    private HandicapSet.Type handicapType;

    List<Score> scores;

    /**
     * Loads lazily; the shorter constructor leaves facility null.
     */
    protected List<Score> affirmScores() {
        if (scores == null) {
            scores = golfer.getScores(facility);
        }

        return scores;
    }


    public ScoreArrayAdapter(Context context, int resource, Golfer golfer) {
        // No facility filter, and handicap type NONE.
        this(context, resource, golfer, null, HandicapSet.Type.NONE);
    }

    public ScoreArrayAdapter(Context context, int resource, Golfer golfer,
                             FacilitySummary facility, HandicapSet.Type handicapType) {
        super(context, resource);

        this.golfer = golfer;
        this.facility = facility;
        this.handicapType = handicapType;
    }

    @Override
    public int getCount() {
        return affirmScores().size();
    }

    @Override
    public Score getItem(int index) {
        return affirmScores().get(index);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ScoreListRowBinding binding;

        // The generated binding is cached as the row's tag so recycled rows skip the view lookups.
        if (view == null) {
            binding = ScoreListRowBinding.inflate(LayoutInflater.from(getContext()));
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ScoreListRowBinding) view.getTag();
        }

        final Score score = getItem(position);
        // Looked up again on every bind, so it reflects the golfer's current handicap set.
        final Handicap byType = golfer.getHandicapSet().getByType(handicapType);
        int scorePropertyID = R.drawable.invisible_ball_icon;

        float density = view.getResources().getDisplayMetrics().density;
        int propertyInset = DiabloActivityUtil.toDIP(0, density);
        binding.scorePropertyID.setPadding(propertyInset, 0, 0, 0);

        // Set up the score's property icon
        if (!score.isInSeason()) {
            scorePropertyID = R.drawable.winter;
        } else {
            if (byType.isEligible(score)) {
                scorePropertyID = R.drawable.ball_icon;
            } else {
                scorePropertyID = R.drawable.invisible_ball_icon;
            }
        }

        // The invisible-ball drawable marks "no icon", so the view is hidden entirely rather than
        // left taking space.
        binding.scorePropertyID.setVisibility((scorePropertyID != R.drawable.invisible_ball_icon) ?
                View.VISIBLE : View.GONE);
        binding.scorePropertyID.setImageResource(scorePropertyID);

        binding.scoreTournamentPropertyID.setVisibility(score.isTournament() ?
                View.VISIBLE : View.GONE);

        binding.courseName.setText(score.getCourse());
        binding.scoreData.setText(String.valueOf(score.getScore()));
        // Uses the default locale with one decimal place; for example, 12.345 becomes "12.3".
        binding.diffData.setText(String.format("%.1f", score.getDifferential()));
        binding.dateData.setText(DateUtil.format_MMddyy_slash(score.getDatePlayed()));

        // Set the background color based on the role that this score plays in the
        // handicap
        int rowColorID = R.color.white;

        // An eligible score is yellow, a score outside the sample is grey, and an in-sample but
        // ineligible score stays white. When the handicap is empty, every row stays white.
        if (!byType.isEmpty()) {
            if (byType.isEligible(score)) {
                rowColorID = R.color.light_yellow;
            } else if (!byType.isInSample(score)) {
                rowColorID = R.color.light_grey;
            }
        }

        view.setBackgroundResource(rowColorID);

        // Hide the course name if this score's course matches the one before it
        boolean hideCourseName = positionHasSameCourseAsPreviousPosition(position);
        binding.courseName.setVisibility(hideCourseName ? View.GONE : View.VISIBLE);

        // Return the modified view
        return view;
    }

    /**
     * Compares the course with the previous position only, so a run of consecutive rounds at one
     * course shows the name on its first row alone; position 0 always shows it.
     */
    private boolean positionHasSameCourseAsPreviousPosition(int position) {
        boolean hideCourseName = false;

        if (position > 0) {

            Score previousScore = getItem(position - 1);
            Score currentScore = getItem(position);

            String previousCourse = previousScore.getCourse();
            String currentCourse = currentScore.getCourse();

            if (currentCourse.contentEquals(previousCourse)) {
                hideCourseName = true;
            }
        }

        return hideCourseName;
    }

    @Override
    public void notifyDataSetChanged() {
        // Dropping the cache makes the base refresh call getCount, which reloads the scores from
        // the golfer.
        scores = null;
        super.notifyDataSetChanged();
    }
}
