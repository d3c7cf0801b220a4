/*
 * Binds each Review to a list row: a thumbnail, the screen name, a rating image, the formatted
 * date and the review text. The list given to the constructor is passed to ArrayAdapter and also
 * kept in a field, and getCount and getItem read that field. Rows are recycled through a
 * ViewHolder stored as the row's tag. The thumbnail is fetched by a background task when the
 * review has an associated image with a thumb path, and otherwise a fixed drawable is shown.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.model.Review;
import com.obrebex.ghin.task.FetchDiabloImgTask;

import java.util.List;

public class ReviewArrayAdapter extends ArrayAdapter<Review> {
    /**
     * Same list object the caller passed in, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    private List<Review> reviews;

    private static class ViewHolder {
        private ImageView icon;
        private TextView reviewName;
        private ImageView reviewFlags;
        private TextView reviewDate;
        private TextView reviewText;
    }

    public ReviewArrayAdapter(Context context, int resource, List<Review> reviews) {
        super(context, resource, reviews);
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Review getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row has its child views looked up once and cached in a holder set as its tag;
        // recycled rows read the holder back, so every row this adapter hands out must carry a
        // ViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.list_item_review, null);

            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.reviewName = convertView.findViewById(R.id.review_name);
            holder.reviewFlags = convertView.findViewById(R.id.review_flags);
            holder.reviewDate = convertView.findViewById(R.id.review_date);
            holder.reviewText = convertView.findViewById(R.id.review_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Review type = getItem(position);
        // Each bind starts a new fetch into the holder's icon; any missing link in the review,
        // image or thumb-path chain falls back to the bundled drawable.
        if (type != null && type.getAssocImg() != null && type.getAssocImg().getThumbPath() != null) {
            FetchDiabloImgTask fetchFacilityImageTask = new FetchDiabloImgTask(holder.icon);
            fetchFacilityImageTask.execute(type.getAssocImg().getThumbPath());
        } else {
            holder.icon.setImageResource(R.drawable.profile_devil);
        }

        // When the screen name is null the name view is not written, so it keeps whatever text it
        // already holds.
        if (type != null && type.getMemberScreenName() != null) {
            holder.reviewName.setText(type.getMemberScreenName());
        }

        if (type != null) {
            //Get image for review
            holder.reviewFlags.setBackgroundResource(type.getImageForRating());

            holder.reviewDate.setText(type.getFormattedReviewDate());
            holder.reviewText.setText(type.getUserReview());
        }

        return convertView;
    }

}
