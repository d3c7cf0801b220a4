package com.obrebex.ghin.adapter;

/**
 * Callback for TagsArrayAdapter clear clicks.
 */
public interface TagsArrayAdapterInterface {

    /**
     * Receives the tag id, the participant's index in the selector's list, from the clear icon.
     */
    public void didDeleteInvitee(int index);
}
