/*
 * A member's course review: three ratings, member id, screen name, review text, a timestamp string
 * and an optional image. It is read from and written to a flat JSON object with matching keys. The
 * three ratings are averaged into an overall rating, which picks a flag drawable. The stored
 * timestamp is formatted into a readable date.
 */
package com.obrebex.ghin.model;

import com.obrebex.ghin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Review extends Model {

    /**
     * A rating of zero counts as not given; getOverallRating leaves such ratings out of the
     * average.
     */
    private int clubhouseRating, courseQualityRating,
    memberId, valueRating;

    private String reviewDate, userReview, memberScreenName;

    private AssociatedImage assocImg;

    public Review() {

    }

    public AssociatedImage getAssocImg() {
        return assocImg;
    }

    public int getClubhouseRating() {
        return clubhouseRating;
    }

    public int getCourseQualityRating() {
        return courseQualityRating;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getMemberScreenName() {
        return memberScreenName;
    }

    public int getValueRating() {
        return valueRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public void setAssocImg(AssociatedImage assocImg) {
        this.assocImg = assocImg;
    }

    public void setClubhouseRating(int clubhouseRating) {
        this.clubhouseRating = clubhouseRating;
    }

    public void setCourseQualityRating(int courseQualityRating) {
        this.courseQualityRating = courseQualityRating;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }

    public void setValueRating(int valueRating) {
        this.valueRating = valueRating;
    }

    public String getFormattedReviewDate() {
        // reviewDate must hold whole seconds as a plain integer, or this throws
        // NumberFormatException; it is scaled to the milliseconds that Date expects.
        long dv = Long.valueOf(this.reviewDate);//its need to be in milisecond
        Date df = new java.util.Date(dv * 1000);
        // Formatting uses English month names and the default time zone.
        return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(df);
    }

    public int getImageForRating() {
        return getImageForRating(getOverallRating());
    }

    /**
     * Returns a flag image resource depending on the overall rating
     * @param rating int the overall rating
     * @return int the resource id of the drawable in question
     */
    public static int getImageForRating(int rating) {
        // Any value outside 1 to 5, including zero and negatives, falls to the zero-flags image.
        switch (rating) {
            case 5:
                return R.drawable.flags_five;

            case 4:
                return R.drawable.flags_four;

            case 3:
                return R.drawable.flags_three;

            case 2:
                return R.drawable.flags_two;

            case 1:
                return R.drawable.flags_one;

            default:
                return R.drawable.flags_zero;
        }
    }

    public int getOverallRating() {
        int overallRating;
        // Only ratings above zero add to the divisor, so unrated fields do not drag the mean down.
        // For example, quality 4, value 3 and clubhouse 0 give a sum of 7 over 2, and 3.5 rounds
        // to 4.
        int sum = courseQualityRating + valueRating + clubhouseRating;
        int divisor = 0;

        if(courseQualityRating > 0) {
            divisor += 1;
        }

        if(valueRating > 0) {
            divisor += 1;
        }

        if(clubhouseRating > 0) {
            divisor += 1;
        }

        // With no rating set, the divisor stays 0 and the result is 0 instead of dividing by zero.
        if(divisor != 0) {
            overallRating = Math.round((float) sum / divisor);
        } else {
            overallRating = 0;
        }

        return overallRating;
    }

    @Override
    public void serializeFromJSON(JSONObject obj) throws JSONException {
        // Missing ratings and member id default to 0, which counts as unrated; missing screenname,
        // review or timestamp make getString throw JSONException.
        clubhouseRating = obj.optInt("clubhouse_rating", 0);
        courseQualityRating = obj.optInt("course_quality_rating", 0);
        valueRating = obj.optInt("value_rating", 0);
        memberId = obj.optInt("member_id", 0);
        memberScreenName = obj.getString("screenname");
        userReview = obj.getString("review");
        reviewDate = obj.getString("timestamp");
        // Image fields sit in the same object as the review, so the image is built from it
        // directly and marked as the default.
        if (AssociatedImage.isJSON(obj)) {
            assocImg = (AssociatedImage) fromJSON(AssociatedImage.class, obj);
            assocImg.setDefault(true);
        }
    }

    @Override
    public void serializeToJSON(JSONObject obj) throws JSONException {
        obj.put("clubhouse_rating", clubhouseRating);
        obj.put("course_quality_rating", courseQualityRating);
        obj.put("value_rating", valueRating);
        obj.put("member_id", memberId);
        obj.put("screenname", memberScreenName);
        obj.put("review", userReview);
        obj.put("timestamp", reviewDate);
        // The image writes its fields into this same object, mirroring how serializeFromJSON reads
        // them.
        if (assocImg != null) {
            assocImg.serializeToJSON(obj);
        }
    }

}
