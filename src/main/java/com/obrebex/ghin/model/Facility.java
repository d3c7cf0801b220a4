/*
 * Extends the facility summary with green fees, courses, images and member reviews. It derives an
 * average rating, a default image, a fee line and a member's own review from that data. Both
 * serialization methods call the superclass first, so summary fields and these fields share one
 * JSON object.
 */
package com.obrebex.ghin.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data class for holding information about a golf course / club
 */
public class Facility extends FacilitySummary {

    protected List<Course> courses = new ArrayList<Course>();
    protected List<AssociatedImage> images = new ArrayList<AssociatedImage>();
    protected List<Review> reviews = new ArrayList<Review>();
    /**
     * Whole-dollar amounts where 0 means no fee is known; formatFee shows 0 as "$-".
     */
    private int feeWeekday, feeWeekend, feeTwilight;

    public Facility() { }

    public List<Course> getCourses() { return courses; }
    public int getFeeTW() { return feeTwilight; }
    public int getFeeWD() { return feeWeekday; }
    public int getFeeWE() { return feeWeekend; }
    public List<AssociatedImage> getImages() { return images; }
    public List<Review> getReviews() { return reviews; }

    public void addAssociatedImage(AssociatedImage ai) {
        images.add(ai);
    }
    /**
     * For example, 45 gives "$45" and 0 gives "$-".
     */
    public static String formatFee(int amount) {
        return (amount == 0) ? "$-" : String.format("$%d", amount);
    }

    /**
     * Returns 0 when there are no reviews.
     */
    public int getAverageRating() {
        int sum = 0;
        for(Review review : reviews)
            sum += review.getOverallRating();

        int n = reviews.size();
        // sum is divided as a float, so Math.round rounds the true average: ratings
        // 4 and 5 give 5.
        return (n > 0) ? Math.round((float) sum / n) : 0;
    }

    /**
     * Returns null when there are no images, otherwise the first image flagged default, and if
     * none is flagged, the first image.
     */
    public AssociatedImage getDefaultImage() {

        if(images.size() == 0)
            return null;

        for(AssociatedImage i : images)
            if(i.isDefault())
                return i;

        return images.get(0);
    }

    /**
     * Weekend and weekday fees always appear, even as "$-", while twilight is appended only when
     * nonzero: fees 60, 40 and 0 give "$60 weekend / $40 weekday".
     */
    public String getFees() {
        String fees;

        fees = String.format("%s weekend / %s weekday", formatFee(feeWeekend), formatFee(feeWeekday));

        if(feeTwilight != 0)
            fees += String.format(" / %s twilight", formatFee(feeTwilight));

        return fees;
    }

    /**
     * Returns the first review with a matching member id, or null when that member has none.
     */
    public Review getUserReview(int memberId) {

        for(Review review : reviews)
            if(review.getMemberId() == memberId)
                return review;

        return null;
    }

    @Override
    public void serializeFromJSON(JSONObject o) throws JSONException {
        super.serializeFromJSON(o);

        feeWeekday = o.optInt("feeWeekday", 0);
        feeWeekend = o.optInt("feeWeekend", 0);
        feeTwilight = o.optInt("feeTwilight", 0);

        // These lines replace the lists, so their contents are whatever Model.optJSONArray returns
        // for each array.
        courses = Model.optJSONArray(Course.class, o.optJSONArray("courses"));
        images = Model.optJSONArray(AssociatedImage.class, o.optJSONArray("images"));
        reviews = Model.optJSONArray(Review.class, o.optJSONArray("reviews"));
    }

    @Override
    public void serializeToJSON(JSONObject o) throws JSONException {
        super.serializeToJSON(o);

        o.put("feeWeekday", feeWeekday);
        o.put("feeWeekend", feeWeekend);
        o.put("feeTwilight", feeTwilight);

        o.put("courses", Model.toJSONArray(courses));
        o.put("images", Model.toJSONArray(images));
        o.put("reviews", Model.toJSONArray(reviews));
    }
}
