/*
 * Shows a list of Tag objects as rows, each with an image, a text label and a clear icon. The
 * adapter keeps the caller's list object itself, since the constructor assigns the reference.
 * Binding stores each tag's id on its clear icon, and a click on that icon sends the id to the
 * TagsArrayAdapterInterface set through setInterface. Clicks are ignored while no interface is
 * set.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.model.Tag;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class TagsArrayAdapter extends RecyclerView.Adapter<TagsArrayAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor's list, so later changes the caller
     * makes to that list appear here.
     */
    public List<Tag> tags = new ArrayList<Tag>();
    private TagsArrayAdapterInterface tagsArrayAdapterInterface;
    LayoutInflater layoutInflater;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView provisionalImage;
        TextView tagText;
        ImageView clearImage;

        public ViewHolder(View v) {
            super(v);

            provisionalImage = v.findViewById(R.id.provisional_image);
            tagText = v.findViewById(R.id.title_label);
            clearImage = v.findViewById(R.id.clear_image);
        }
    }

    public TagsArrayAdapter(Context context, LayoutInflater inflater, List<Tag> currTags) {
        super();
        tags = currTags;
        layoutInflater = inflater;
    }

    // Inflate layouts and modify row views
    @Override
    public TagsArrayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, like the side bet rows, so root layout attributes are not
        // resolved against the RecyclerView.
        View tv = layoutInflater.inflate(R.layout.tag, null);
        TagsArrayAdapter.ViewHolder viewHolder = new TagsArrayAdapter.ViewHolder(tv);

        // Click the clear image to delete the associated tag
        viewHolder.clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tagsArrayAdapterInterface != null) {
                    // The clear icon's view tag holds the tag's id, the participant's index in
                    // the selector's list, set during binding, not the row position.
                    int index = (int) view.getTag();
                    tagsArrayAdapterInterface.didDeleteInvitee(index);
                }
            }

        });

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void setInterface(TagsArrayAdapterInterface tagsInterface) {
        tagsArrayAdapterInterface = tagsInterface;
    }

    @Override
    public void onBindViewHolder(com.obrebex.ghin.adapter.TagsArrayAdapter.ViewHolder holder, int position) {
        Tag myTag = tags.get(position);
        // Set on every bind, so a recycled row's clear icon always carries the id of the tag it
        // currently shows.
        holder.clearImage.setTag(myTag.id);
        holder.provisionalImage.setImageResource(myTag.image);
        holder.tagText.setText(myTag.string);
    }
}
