/*
 * Builds user-facing messages by joining string resources in list order. Several messages share
 * the player_handicap string, which is spliced between their own fragments.
 */
package com.obrebex.ghin.xml;

import android.content.Context;

import com.obrebex.ghin.R;

import java.util.ArrayList;
import java.util.List;

public class Data {
    public static String getErrorMessage(Context context) {
        List<Integer> msgIds = new ArrayList<>();
        msgIds.add(R.string.player_handicap);
        msgIds.add(R.string.msg_invalid_handicap);
        return getStringFromRList(context, msgIds, true);
    }

    public static String getGenerateRec(Context context) {
        List<Integer> msgIds = new ArrayList<>();
        msgIds.add(R.string.generate_rec_msg_front);
        msgIds.add(R.string.player_handicap);
        msgIds.add(R.string.generate_rec_msg_back);
        return getStringFromRList(context, msgIds, true);
    }

    public static String getInviteBody(Context context, boolean includeLink) {
        List<Integer> msgIds = new ArrayList<>();
        msgIds.add(R.string.invite_body_front);
        msgIds.add(R.string.player_handicap);
        // The message ends with one of two closings, depending on whether a link should be
        // included.
        if (includeLink) {
            msgIds.add(R.string.invite_body_back_link);
        } else {
            msgIds.add(R.string.invite_body_back_short);
        }
        return getStringFromRList(context, msgIds, true);
    }

    public static String getRString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static String[] getRStringArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    public static String getScoreUsedMsg(Context context) {
        List<Integer> msgIds = new ArrayList<>();
        msgIds.add(R.string.msg_score_used);
        msgIds.add(R.string.player_handicap);
        return getStringFromRList(context, msgIds, true);
    }

    /**
     * Joins the resolved strings, adding a space only between items when needs_space is true. For
     * example, three resources "a", "b" and "c" give "a b c" with no trailing space. An empty list
     * gives an empty string.
     */
    public static String getStringFromRList(Context context, List<Integer> list, boolean needs_space) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String append_string = Data.getRString(context, list.get(i));
            // Only the last item is skipped, so no separator is left at the end.
            if( i < list.size() - 1 ) {
                append_string += needs_space ? " " : "";
            }
            result.append(append_string);
        }

        return result.toString();
    }
}
