/*
 * Drives a list of golfer rows for one round, showing either a per-hole entry row for the current
 * hole or a scorecard summary row. Summary rows appear once the hole index passes the last hole,
 * or whenever the screen is landscape. The stroke, handicap and side-bet tables are shared by
 * reference with the caller and changed in place. Each edit also calls the hosting
 * RoundHoleByHoleActivity so it can recompute totals and scoring text. Touching a score field
 * opens the activity's number picker; the chosen value returns through onValueSelected, is written
 * into the field, and the field's text watcher stores it. Parallel "fetched" tables are updated by
 * upload callbacks and compared with the shown values; any mismatch marks the row pending with a
 * progress bar, plus red text or faded bet text when timeouts are shown.
 */
package com.obrebex.ghin.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.R;
import com.obrebex.ghin.activity.RoundHoleByHoleActivity;
import com.obrebex.ghin.model.Golfer;
import com.obrebex.ghin.model.JunkBet;
import com.obrebex.ghin.model.Par;

import java.util.ArrayList;
import java.util.List;

public class ParsAdapter extends ArrayAdapter<Golfer> {
    // The number of pixels to shift the number picker up and to the left.
    private static int X_OFFSET_HORIZONTAL_PORTRAIT = -50;
    /**
     * Vertical shift for the picker over a portrait hole-entry field; scoreTextTouch also
     * subtracts the field's own height in that case.
     */
    private static int Y_OFFSET_HORIZONTAL_PORTRAIT = -150;
    /**
     * Horizontal shift for the picker over a summary score cell, used both in portrait summary and
     * in landscape.
     */
    private static int X_OFFSET_HORIZONTAL_SUMMARY = -250;
    /**
     * Vertical shift for the picker over a summary score cell; unlike the horizontal one, the
     * result is not clamped at 0.
     */
    private static int Y_OFFSET_HORIZONTAL_SUMMARY = -400;
    /**
     * Full opacity, applied to a bet title once its fetched title matches the shown one.
     */
    private static Float ALPHA_ENABLED = 1.0f;
    /**
     * Faded opacity, used for a bet title still waiting on upload (only when showTimeout is set)
     * and for the submit row of a non-owner.
     */
    private static Float ALPHA_DISABLED = 0.5f;

    /**
     * Cast to RoundHoleByHoleActivity wherever a callback is needed; with any other context those
     * calls are skipped and the text getters return empty strings.
     */
    Context mContext;
    /**
     * One entry per hole. Its size picks the 18-hole or nine-hole summary table and is also the
     * hole index at which portrait rows switch to summary mode.
     */
    private List<Par> parsList;
    private List<Golfer> playerList;
    private boolean isPortrait;
    /**
     * Strokes indexed as [player][hole], shared with the caller and written in place; a value of 0
     * means no score has been entered for that hole.
     */
    private List<List<Integer>> allStrokes;
    /**
     * Handicap strokes given per [player][hole]. A nonzero value for the current hole switches the
     * entry row to the split score layout and draws stars.
     */
    private List<List<Float>> handicapList;
    /**
     * Adjusted handicap per player, shown truncated to a whole number in the entry row when
     * shouldAddHandicap is set.
     */
    private List<Float> allFriendsHandicap;
    /**
     * Selected side bets per [player][hole]; the list for the current hole is passed to the
     * activity's bet selector.
     */
    private List<List<List<JunkBet>>> junkBetList;
    /**
     * Side-bet titles per [player][hole], compared with fetchedJunkBetNameList to decide whether a
     * bet is still pending.
     */
    private List<List<String>> junkBetNameList;
    /**
     * Current hole index into parsList; any value at or past parsList.size() puts portrait rows
     * into summary mode.
     */
    private int parsIndex;
    /**
     * One holder per player, created in the constructor. Each getView rebinds it to the current
     * row views, so later callbacks such as setNumber update whichever views it was bound to last.
     */
    private List<PlayerHolder> friendsHolders;
    /**
     * One summary holder per player, rebound the same way by getSummaryHolder.
     */
    private List<PlayerSummaryHolder> friendsSummaryHolders;
    private Boolean hasJunkBet;
    private Boolean shouldAddHandicap;
    private Boolean isOwner;

    /**
     * Player whose bet selector was opened from the junk layout, or -1 when none has been;
     * setLastSelectedBetList applies a chosen bet to this player.
     */
    public int selectedPlayerIndex;
    /**
     * True from a touch-down on a score field until a value is picked or the hole changes; while
     * true, notifyDataSetChanged does nothing so rows are not rebuilt under the open picker.
     */
    public Boolean isEditing;
    private boolean isFrontNine;
    /**
     * Stroke values per [player][hole] as last set locally or reported by upload callbacks; a
     * shown value that differs marks the entry as pending.
     */
    private List<List<Integer>> fetchedStrokes;
    private List<List<List<JunkBet>>> fetchedJunkBetList;
    private List<List<String>> fetchedJunkBetNameList;
    /**
     * When true, pending entries are also coloured red or faded; the progress bar is shown for
     * pending entries whether or not this is set.
     */
    private boolean showTimeout;

    /**
     * Set once in the constructor. For an empty par list, isAllSet and getUnfilledMessage fall
     * back to cell [0][0] instead of scanning holes.
     */
    private boolean isEmptyList = false;
    /**
     * Recorded by getView and read by onValueSelected and scoreTextTouch, so a picker result goes
     * to the kind of row that was last drawn.
     */
    private boolean isSummary;

    public ParsAdapter(Context context, int textViewResourceId,
                       List<Par> parsList,
                       List<Golfer> playerList,
                       List<List<Integer>> allStrokes,
                       List<List<Float>> handicapList,
                       List<Float> allFriendsHandicap,
                       List<List<List<JunkBet>>> junkBetList,
                       List<List<String>> junkBetNameList,
                       List<List<Integer>> fetchedStrokes,
                       List<List<List<JunkBet>>> fetchedJunkBetList,
                       List<List<String>> fetchedJunkBetNameList,
                       int parsIndex,
                       boolean isOwner,
                       boolean hasJunkBet,
                       boolean shouldAddHandicap,
                       boolean isFrontNine,
                       boolean isPortrait,
                       boolean showTimeout) {
        // No backing array is passed to the superclass; the row count comes from the getCount
        // override and items come from playerList.
        super(context, textViewResourceId);
        this.mContext = context;
        this.parsList = parsList;
        this.playerList = playerList;
        this.allStrokes = allStrokes;
        this.parsIndex = parsIndex;
        this.junkBetNameList = junkBetNameList;
        this.junkBetList = junkBetList;
        this.hasJunkBet = hasJunkBet;
        this.shouldAddHandicap = shouldAddHandicap;
        this.isPortrait = isPortrait;
        friendsHolders = new ArrayList<>();
        friendsSummaryHolders = new ArrayList<>();
        // The holder lists are sized to the player count here and never grow, so adding a player
        // to playerList later leaves it without a holder.
        for(int i = 0; i < playerList.size(); i++) {
            friendsHolders.add(new PlayerHolder());
            // Each summary holder pre-allocates one placeholder view per hole, so the par list
            // must already hold all holes at this point.
            friendsSummaryHolders.add(new PlayerSummaryHolder(this.mContext, this.parsList));
        }
        if (this.parsList.isEmpty()) {
            isEmptyList = true;
        }

        this.handicapList = handicapList;
        this.allFriendsHandicap = allFriendsHandicap;
        this.isOwner = isOwner;
        // -1 means no player has opened the bet selector yet; setNumber ignores any player index
        // of -1 or less.
        selectedPlayerIndex = -1;
        isEditing = false;
        this.isFrontNine = isFrontNine;
        this.fetchedStrokes = fetchedStrokes;
        this.fetchedJunkBetList = fetchedJunkBetList;
        this.fetchedJunkBetNameList = fetchedJunkBetNameList;
        this.showTimeout = showTimeout;
    }

    /**
     * Only stored; it affects the next getCount and getView calls and does not refresh the list
     * itself.
     */
    public void changeOrientation(Boolean orientation) {
        this.isPortrait = orientation;
    }

    /**
     * Formats the player's round difference with an explicit plus sign for positive values only.
     * For example, 3 becomes "+3", -2 becomes "-2" and 0 becomes "0".
     */
    public String getAllDiffParsStr(int player) {
        int diff = getAllParsDifference(player);
        String operator = "";
        if (diff >= 1) {

            operator = "+";
        }

        return operator + diff;
    }

    /**
     * Sums the per-hole differences over every hole in parsList. Holes with no strokes entered add
     * 0, so the total covers only holes already scored.
     */
    public int getAllParsDifference(int player) {
        int sum = 0;
        List<Integer> playerStrokes = allStrokes.get(player);

        for (int hole = 0; hole < parsList.size(); hole ++ ) {
            int diff = getAllParsDifferenceByIndex(player, hole, playerStrokes);

            sum += diff;
        }

        return sum;
    }

    /**
     * Strokes minus par for one hole, minus that hole's handicap when shouldAddHandicap is set. An
     * unscored hole (0 strokes) returns 0. For example, 6 strokes on a par 4 with no handicap
     * gives 2.
     */
    public int getAllParsDifferenceByIndex(int player, int hole, List<Integer> playerStrokes) {
        int diff = 0;
        Float handicapVal = handicapList.get(player).get(hole);
        if (playerStrokes.get(hole) > 0) {

            int parVal = 0;
            // If the par text does not parse, the failure is reported through Assert and par is
            // taken as 0, so the difference equals the raw stroke count.
            try {
                parVal = Integer.parseInt(parsList.get(hole).parValue);
            } catch (Exception e) {
                Assert.exception(e);
            }
            diff = playerStrokes.get(hole) - parVal;
            // The compound subtraction casts the float result back to int, which truncates toward
            // zero. For example, 5 strokes on a par 4 with a 1.5-stroke handicap gives (int)(1 -
            // 1.5) = 0.
            if (shouldAddHandicap) {
                diff -= handicapVal;
            }
        }
        return diff;
    }

    /**
     * In portrait, once the hole index has passed the last hole, one extra row is added after the
     * players to hold the submit button. For example, 4 players give 5 rows in that state and 4
     * rows otherwise.
     */
    @Override
    public int getCount() {
        if (parsIndex >= parsList.size() && isPortrait) {
            return playerList.size() + 1;
        } else {
            return playerList.size();
        }
    }

    /**
     * Re-finds every view in the given row and stores the references in the player's persistent
     * holder. The stored instance itself is returned, so setTag and later callbacks share the same
     * object.
     */
    public PlayerHolder getHolder(int position, View convertView) {
        PlayerHolder holder = friendsHolders.get(position);
        holder.junkLayout = convertView.findViewById(R.id.junk_icon_layout_id);
        holder.nameText = convertView.findViewById(R.id.player_name_id);
        holder.scoreLogicText = convertView.findViewById(R.id.scoring_logic_text_id);
        holder.scoreText = convertView.findViewById(R.id.dashboard_score_id);

        // A fresh icon holder is made on each bind, so no view references carry over from a
        // previously bound row.
        holder.leftIcon = new IconHolder();
        holder.leftIcon.holesIconText = convertView.findViewById(R.id.pars_icon_text_left_id);
        holder.leftIcon.holesImage = convertView.findViewById(R.id.pars_icon_left_id);
        holder.leftIcon.holesText = convertView.findViewById(R.id.pars_left_TextID);
        holder.leftIcon.holeStrokeStar = convertView.findViewById(R.id.strokes_info);
        holder.leftIcon.playerHandicap = convertView.findViewById(R.id.player_handicap_id);
        holder.leftIcon.playerBetText = convertView.findViewById(R.id.junk_icon_text_id);
        holder.leftIcon.fullScoreLayout = convertView.findViewById(R.id.pars_icon_layout_left_id);
        holder.leftIcon.splitScoreLayout = convertView.findViewById(R.id.pars_split_layout);
        holder.leftIcon.splitTopValue = convertView.findViewById(R.id.pars_split_original);
        holder.leftIcon.splitTopImage = convertView.findViewById(R.id.pars_split_image);
        holder.leftIcon.splitBottomValue = convertView.findViewById(R.id.pars_split_handicap);
        holder.leftIcon.playerProgressBar = convertView.findViewById(R.id.player_progress_bar);
        return friendsHolders.get(position);
    }

    /**
     * Fills an entry row for the current hole: name, running total, scoring text, bet title,
     * handicap and stars. getHolder must already have bound this position, because every view is
     * read from the stored holder.
     */
    public void setPlayerContent(int position) {
        PlayerHolder playerHolder = friendsHolders.get(position);
        String playerNameText = playerList.get(position).getNameOrScreenName();
        playerHolder.nameText.setText(playerNameText);

        int scoreInt = getScore(position);
        // Example: strokes of 5 and 4 on two par-4 holes, with no handicap, give "Total Score: 9
        // (+1)".
        String scoreText = "Total Score: " + scoreInt + " (" + getAllDiffParsStr(position) + ")";
        playerHolder.scoreText.setText(scoreText);

        String scoringLogicText = getHoleScoreLogicText(position);
        playerHolder.scoreLogicText.setText(scoringLogicText);

        // Start hole by hole score logic
        playerHolder.leftIcon.playerProgressBar.setVisibility(View.INVISIBLE);

        // Bet titles for the current hole only. Both lists must hold an entry at parsIndex, which
        // is true only while parsIndex is a valid hole.
        String playerBet = junkBetNameList.get(position).get(parsIndex);
        String fetchBet = fetchedJunkBetNameList.get(position).get(parsIndex);
        playerHolder.leftIcon.playerBetText.setText(playerBet);

        // An empty title is centred, while a real title is aligned vertically only.
        if (playerBet.equals("")) {
            playerHolder.leftIcon.playerBetText.setGravity(Gravity.CENTER);
        }
        else {
            playerHolder.leftIcon.playerBetText.setGravity(Gravity.CENTER_VERTICAL);
        }

        if (hasJunkBet) {
            playerHolder.leftIcon.playerBetText.setVisibility(View.VISIBLE);
        } else {
            playerHolder.leftIcon.playerBetText.setVisibility(View.GONE);
        }

        // A shown title different from the fetched one counts as not yet uploaded. Fading happens
        // only with showTimeout, but the progress bar appears in either case.
        if (fetchBet.contentEquals(playerBet)) {
            playerHolder.leftIcon.playerBetText.setAlpha(ALPHA_ENABLED);
        } else {

            if (showTimeout) {
                playerHolder.leftIcon.playerBetText.setAlpha(ALPHA_DISABLED);
            }
            playerHolder.leftIcon.playerProgressBar.setVisibility(View.VISIBLE);
        }

        String playerHandicapText = "";
        // intValue truncates the stored float, so an adjusted handicap of 12.7 is shown as 12.
        int handicapVal = allFriendsHandicap.get(position).intValue();
        if (shouldAddHandicap) {
            playerHandicapText = "Adjusted Handicap: " + handicapVal;
        }
        playerHolder.leftIcon.playerHandicap.setText(playerHandicapText);

        float handicapValue = handicapList.get(position).get(parsIndex);
        // No stars when the hole gives no handicap stroke or handicaps are not being applied.
        if (handicapValue == 0 || !shouldAddHandicap) {
            playerHolder.leftIcon.holeStrokeStar.setVisibility(View.GONE);
        } else {
            StringBuilder holeStroke = new StringBuilder();
            Float handicap = handicapList.get(position).get(parsIndex);
            // One star per started unit, capped at five. The loop runs while i is below the float,
            // so 2.0 gives 2 stars, 1.5 gives 2, and 7 gives 5.
            float starCount = handicap > 5 ? 5 : handicap;
            for (int i = 0; i< starCount; i++) {
                holeStroke.append("*");
            }
            playerHolder.leftIcon.holeStrokeStar.setText(holeStroke.toString());
            playerHolder.leftIcon.holeStrokeStar.setVisibility(View.VISIBLE);
        }

        // Par is shown as a hint, so it stays visible until a stroke value fills the field.
        if (parsList.size() > parsIndex) {
            String parCount = "" + parsList.get(parsIndex).parValue;
            playerHolder.leftIcon.holesText.setHint(parCount);
            playerHolder.leftIcon.splitTopValue.setHint(parCount);
        }

        // Listeners are attached last, after all the text above has been set, so filling in the
        // row does not pass through the new text watcher.
        setHolderListener(position);
    }

    /**
     * Asks the activity for the per-hole scoring text of one player; returns an empty string under
     * any other context.
     */
    public String getHoleScoreLogicText(int player) {
        String scoringText = "";
        if (mContext instanceof RoundHoleByHoleActivity) {
            scoringText =
                    ((RoundHoleByHoleActivity) mContext).getHoleScoringLogicText(player);
        }
        return scoringText;
    }

    @Override
    public Golfer getItem(int index) {
        return this.playerList.get(index);
    }

    /**
     * Returns a layout id as the view type: the navigation layout for the extra position past the
     * last player, and the player row layout otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= playerList.size()) {
            return R.layout.navigation_scrubber;
        } else {
            return R.layout.players_row;
        }
    }

    /**
     * Net strokes for a hole with the float handicap rounded first, unlike the truncating
     * getAllParsDifferenceByIndex. For example, 5 strokes with a 1.5 handicap gives 5 - 2 = 3.
     * Without shouldAddHandicap the raw score is returned, and an unscored hole gives 0.
     */
    public int getNewHandicapValue(int player, int hole, List<Integer> strokes) {
        int handicap = Math.round(handicapList.get(player).get(hole));
        int score = strokes.get(hole);
        int diff = 0;

        if (score > 0) {
            diff = shouldAddHandicap ? score - handicap : score;
        }

        return diff;
    }

    public int getParTotal() {
        return getParTotal(0, parsList.size());
    }

    /**
     * Sums par over holes min up to but not including max. Unlike getAllParsDifferenceByIndex, a
     * non-numeric par is not caught here and the parse exception propagates.
     */
    public int getParTotal(int min, int max) {
        int sum = 0;
        for (int hole = min; hole < max; hole ++ ) {
            int par = Integer.parseInt(parsList.get(hole).parValue);

            sum += par;
        }
        return sum;
    }

    public int getScore(int player) {
        return getScore(player, 0, allStrokes.get(player).size());
    }

    /**
     * Raw stroke sum over holes min up to but not including max; unscored holes add 0. For
     * example, (0, 9) covers holes 1 to 9 and (9, 18) covers holes 10 to 18.
     */
    public int getScore(int player, int min, int max) {
        int sum = 0;

        List<Integer> playerStrokes = allStrokes.get(player);
        for (int hole = min; hole < max; hole ++ ) {
            sum += playerStrokes.get(hole);
        }

        return sum;
    }

    /**
     * Binds a summary row to the player's persistent summary holder. Per-hole cells are looked up
     * by resource name, and touch and text listeners are attached only when allowImageCallback is
     * true.
     */
    public PlayerSummaryHolder getSummaryHolder(int position, View convertView, boolean allowImageCallback) {
        PlayerSummaryHolder holder = friendsSummaryHolders.get(position);
        holder.nameText = convertView.findViewById(R.id.player_name_id);
        holder.logicText = convertView.findViewById(R.id.summary_logic_text_id);

        holder.eighteenHoleTable = convertView.findViewById(R.id.eighteen_hole_table);
        holder.nineHoleTable = convertView.findViewById(R.id.nine_hole_table);
        holder.trophyImage = convertView.findViewById(R.id.player_trophy);

        // Only an exact 18-hole list uses the 18-hole table; every other size, including 9, uses
        // the nine-hole table.
        if (parsList.size() == 18) {
            holder.nineHoleTable.setVisibility(View.GONE);
            holder.eighteenHoleTable.setVisibility(View.VISIBLE);

            holder.outTotal = convertView.findViewById(R.id.par_index_out);
            holder.outStrokeTotal = convertView.findViewById(R.id.score_index_out);
            holder.inTotal = convertView.findViewById(R.id.par_index_in);
            holder.inStrokeTotal = convertView.findViewById(R.id.score_index_in);
            holder.total = convertView.findViewById(R.id.par_index_total);
            holder.strokeTotal = convertView.findViewById(R.id.score_index_total);

            for (int hole=0; hole<parsList.size(); hole++) {
                // Cell ids are resolved by name at runtime. For example, hole index 3 looks up
                // "par_index_3", "score_index_3" and "score_index_3_bg".
                String parTextName = "par_index_" + hole;
                TextView parTextText = convertView.findViewById(
                        convertView.getResources().getIdentifier(parTextName, "id", mContext.getPackageName()));
                holder.parTextTextViews.set(hole, parTextText);

                String scoreTextName = "score_index_" + hole;
                EditText scoreTextEditText = convertView.findViewById(
                        convertView.getResources().getIdentifier(scoreTextName, "id", mContext.getPackageName()));
                // The cursor is hidden because values arrive through the number picker rather than
                // by typing.
                scoreTextEditText.setCursorVisible(false);
                holder.scoreTextEditTexts.set(hole, scoreTextEditText);


                String scoreTextImageID = scoreTextName + "_bg";
                ImageView scoreTextImage = convertView.findViewById(
                        convertView.getResources().getIdentifier(scoreTextImageID, "id", mContext.getPackageName()));
                holder.scoreTextImageViews.set(hole, scoreTextImage);

                // A cell missing from the layout resolves to null; it then stays null in the
                // holder and gets no listeners.
                if (scoreTextEditText != null && allowImageCallback) {
                    setScoreTextListener(scoreTextEditText, scoreTextImage, hole, position);
                }
            }
        } else {
            holder.nineHoleTable.setVisibility(View.VISIBLE);
            holder.eighteenHoleTable.setVisibility(View.GONE);

            holder.total = convertView.findViewById(R.id.par_nine_index_total);
            holder.strokeTotal = convertView.findViewById(R.id.score_nine_index_total);

            for (int hole=0; hole<parsList.size(); hole++){
                String holeNumID = "hole_nine_number_" + hole;
                TextView holeNumText = convertView.findViewById(
                        convertView.getResources().getIdentifier(holeNumID, "id", mContext.getPackageName()));
                if (holeNumText != null) {
                    String holeNum = "" + (hole + 1);
                    // Nine-hole tables are labelled 1 to 9 for the front nine and 10 to 18 for the
                    // back nine. For example, index 0 reads "10" on a back nine.
                    if (!isFrontNine) {
                        holeNum = "" + (hole + 10);
                    }
                    holeNumText.setText(holeNum);
                }

                String parTextName = "par_nine_index_" + hole;
                TextView parTextText = convertView.findViewById(
                        convertView.getResources().getIdentifier(parTextName, "id", mContext.getPackageName()));
                holder.parTextTextViews.set(hole, parTextText);

                String scoreTextName = "score_nine_index_" + hole;
                EditText scoreTextEditText = convertView.findViewById(
                        convertView.getResources().getIdentifier(scoreTextName, "id", mContext.getPackageName()));
                holder.scoreTextEditTexts.set(hole, scoreTextEditText);

                String scoreTextImageID = scoreTextName + "_bg";
                ImageView scoreTextImage = convertView.findViewById(
                        convertView.getResources().getIdentifier(scoreTextImageID, "id", mContext.getPackageName()));
                holder.scoreTextImageViews.set(hole, scoreTextImage);
                if (scoreTextEditText != null && allowImageCallback) {
                    setScoreTextListener(scoreTextEditText, scoreTextImage, hole, position);
                }
            }
        }

        // This uses the name builder, whereas setUISummary later overwrites the same view with
        // getNameOrScreenName.
        String playerNameText = playerList.get(position).getNameBuilder().toString();
        holder.nameText.setText(playerNameText);

        String scoringLogicText = getSummaryScoreLogicText(position);
        holder.logicText.setText(scoringLogicText);
        return holder;
    }

    public String getSummaryScoreLogicText(int player) {
        String scoringText = "";
        if (mContext instanceof RoundHoleByHoleActivity) {
            scoringText =
                    ((RoundHoleByHoleActivity) mContext).getSummaryScoringLogicText(player);
        }
        return scoringText;
    }

    /**
     * Builds the prompt for the first hole that lacks a stroke, scanning hole by hole and player
     * by player. For example, if hole 1 is complete for everyone and the second player has 0 at
     * hole 2, the text ends "at hole 2".
     */
    public String getUnfilledMessage() {
        String unfilledPlayer = "";
        String message = "Please enter a stroke value";
        int unfilledHole = -1;

        if (!isEmptyList) {
            for (int hole = 0; hole < parsList.size(); hole++) {
                // The inner break stops at the first unfilled player, and the outer check stops
                // the hole scan, so only one player and hole are reported.
                for (int player = 0; player < allStrokes.size(); player++) {
                    int strokes = allStrokes.get(player).get(hole);
                    if (strokes == 0) {
                        StringBuilder nameBuilder = playerList.get(player).getNameBuilder();
                        unfilledPlayer = nameBuilder.toString();
                        unfilledHole = hole + 1;
                        break;
                    }
                }
                if (unfilledHole != -1) {
                    break;
                }
            }

            if (unfilledHole != -1) {
                message = "Please enter a stroke for " + unfilledPlayer + " at hole " + unfilledHole;
            }
        }
        else {
            int stroke = allStrokes.get(0).get(0);
        }

        return message;
    }

    /**
     * Chooses the row type for each call. Landscape always builds a horizontal summary row,
     * portrait builds an entry row while the hole index is valid, and otherwise portrait builds a
     * summary row or the submit row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object tag = null;
        if (convertView != null) {
            tag = convertView.getTag();
        }

        // Summary rows are inflated fresh on every call instead of reusing convertView, so their
        // listeners and holder views always belong to the new row.
        if (!isPortrait) {
            isSummary = true;
            convertView = View.inflate(getContext(), R.layout.players_summary_row_horizontal, null);

            // convertView was just inflated, so this flag is true and the cell listeners are
            // attached.
            PlayerSummaryHolder localHolder = getSummaryHolder(position, convertView, convertView != null);
            setUISummary(position);
            convertView.setTag(localHolder);
        } else {
            // Past the last hole, portrait switches to the summary rows followed by the submit
            // row.
            isSummary = parsIndex >= parsList.size();
            if (!isSummary) {
                if (position < playerList.size()) {
                    // A recycled view is reused unless it carries a tag of another holder type,
                    // such as a summary row left from an earlier mode.
                    if (convertView == null || tag != null && !(tag instanceof PlayerHolder)) {
                        convertView = View.inflate(getContext(), R.layout.players_row, null);
                    }
                    PlayerHolder localHolder = getHolder(position, convertView);
                    convertView.setTag(localHolder);
                    // Order matters: getHolder must bind the views before setPlayerContent and
                    // setAtIconIndex read them from the stored holder.
                    setPlayerContent(position);
                    setAtIconIndex(localHolder, position, parsIndex);
                }
            } else {
                // Instead of continuing to the next hole, go into summary view
                if (position < playerList.size()) {
                    convertView = View.inflate(getContext(), R.layout.players_summary_row, null);
                    PlayerSummaryHolder localHolder = getSummaryHolder(position, convertView, convertView != null);
                    setUISummary(position);
                    convertView.setTag(localHolder);
                } else {
                    // The extra position added by getCount holds the submit button instead of a
                    // player.
                    SubmitButtonHolder map = new SubmitButtonHolder();

                    convertView = View.inflate(getContext(), R.layout.navigation_submit, null);

                    map.submitButton = convertView.findViewById(R.id.submit_button_id);
                    map.submitButtonLayout = convertView.findViewById(R.id.player_row_id);
                    // Only the owner's button forwards to the activity's submit action.
                    if (isOwner) {
                        map.submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mContext instanceof RoundHoleByHoleActivity) {
                                    ((RoundHoleByHoleActivity) mContext).onSubmitButtonAction();
                                }
                            }
                        });
                    } else {
                        // Other players see a faded row, and tapping it shows an alert whose OK
                        // button only closes it.
                        map.submitButtonLayout.setAlpha(ALPHA_DISABLED);
                        map.submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder alert_box = new AlertDialog.Builder(mContext);
                                StringBuilder alertMsg = new StringBuilder();
                                alertMsg.append("Scores can only be submitted by owner");
                                alert_box.setMessage(alertMsg).setTitle("Cannot submit score")
                                        .setNegativeButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setCancelable(false).show();
                            }
                        });
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * The winner comes from the activity; -1 under any other context, so no row shows a trophy.
     */
    public int getWinnerIndex() {
        int winnerIndex = -1;
        if (mContext instanceof RoundHoleByHoleActivity) {
            winnerIndex = ((RoundHoleByHoleActivity) mContext).getSummaryWinnerIndex();
        }
        return winnerIndex;
    }

    /**
     * True only when every player has a nonzero stroke count on every hole. With an empty par list
     * it checks only cell [0][0].
     */
    public boolean isAllSet() {
        if (!isEmptyList) {
            for (int player = 0; player < allStrokes.size(); player++) {
                for (int hole = 0; hole < parsList.size(); hole++) {
                    if (allStrokes.get(player).get(hole) == 0) {
                        return false;
                    }
                }
            }
        }
        else {
            if (allStrokes.get(0).get(0) == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Suppresses refreshes while a score field is being edited, so the rows and their bound
     * holders are not rebuilt under the open picker.
     */
    public void notifyDataSetChanged() {
        if (!isEditing) {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Receives the picker's value and clears the editing flag first, so later refreshes go
     * through. In summary mode the value goes to the summary cell for that player and hole;
     * otherwise setNumber writes it to the player's field for the current hole and the hole
     * argument is not used.
     */
    public void onValueSelected(int some, int player, int hole) {
        isEditing = false;
        if (isSummary) {
            EditText editText = friendsSummaryHolders.get(player).scoreTextEditTexts.get(hole);
            setNumberSummary(some, player, editText, hole);
        } else {
            setNumber(some, player);
        }
    }

    /**
     * On touch-down, marks the adapter as editing and asks the activity to show a number picker
     * near the field, starting at the field's value or, when that is 0 or empty, at the hole's
     * par.
     */
    @SuppressLint("ClickableViewAccessibility")
    void scoreTextTouch(int picker, EditText scoreText, int parsIndex, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isEditing = true;
            if (mContext instanceof RoundHoleByHoleActivity) {
                String text = scoreText.getText().toString();
                // Example: an empty field on a par-4 hole starts the picker at 4.
                int selectedNumber = text.equals("") ? 0 : Integer.parseInt(text);
                selectedNumber = selectedNumber > 0 ? selectedNumber :
                        Integer.parseInt(parsList.get(parsIndex).parValue);

                float yVal = 0;
                float xVal = 0;
                int[] location = new int[2];
                scoreText.getLocationOnScreen(location);
                // Picker placement depends on the row type: portrait entry rows also subtract the
                // field height, while summary cells in either orientation use the summary offsets.
                if (isPortrait) {
                    if (isSummary) {
                        xVal = location[0] + X_OFFSET_HORIZONTAL_SUMMARY;
                        yVal = location[1] + Y_OFFSET_HORIZONTAL_SUMMARY;
                    } else {
                        xVal = location[0] + X_OFFSET_HORIZONTAL_PORTRAIT;
                        yVal = location[1] - scoreText.getHeight() + Y_OFFSET_HORIZONTAL_PORTRAIT;
                    }
                } else {
                    xVal = location[0] + X_OFFSET_HORIZONTAL_SUMMARY;
                    yVal = location[1] + Y_OFFSET_HORIZONTAL_SUMMARY;
                }
                // Only the left edge is clamped; a negative y value is passed through unchanged.
                if (xVal < 0) {
                    xVal = 0;
                }
                // Writing the starting number fires the field's text watcher, which stores it as
                // the stroke count before the picker returns a value.
                scoreText.setText("" + selectedNumber);
                ((RoundHoleByHoleActivity) mContext).showNumberPicker(xVal, yVal, selectedNumber,
                        picker, parsIndex);
            }
        }
    }

    /**
     * An unscored hole clears the field and icon and shows the full layout; a scored hole is drawn
     * through setNumber and setIcon, which both post their work to the main thread.
     */
    void setAtIconIndex(PlayerHolder holder, int index, int parIndex) {
        int strokes = allStrokes.get(index).get(parIndex);
        if (strokes == 0) {
            holder.leftIcon.fullScoreLayout.setVisibility(View.VISIBLE);
            holder.leftIcon.splitScoreLayout.setVisibility(View.INVISIBLE);

            holder.leftIcon.holesText.setText("");
            holder.leftIcon.holesImage.setVisibility(View.INVISIBLE);
            holder.leftIcon.holesIconText.setText("");
        } else {
            setNumber(strokes, index);
            setIcon(holder.leftIcon.holesImage, holder.leftIcon.splitTopImage,
                    holder.leftIcon.holesIconText, index, parIndex);
        }
    }

    /**
     * Records an uploaded bet. If it is for the hole on screen and matches the shown title, the
     * pending marks are cleared; otherwise only the fetched tables change.
     */
    public void setBetUploaded(int player, int hole, List<JunkBet> junkBets, String junkBetTitle) {
        fetchedJunkBetList.get(player).set(hole, junkBets);
        fetchedJunkBetNameList.get(player).set(hole, junkBetTitle);

        PlayerHolder playerHolder = friendsHolders.get(player);
        String playerBet = playerHolder.leftIcon.playerBetText.getText().toString();
        if (parsIndex == hole && playerBet.contentEquals(junkBetTitle)) {
            if (showTimeout) {
                playerHolder.leftIcon.playerBetText.setAlpha(ALPHA_ENABLED);
            }
            playerHolder.leftIcon.playerProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attaches the touch, text and click handlers for one entry row. The hole is read from
     * parsIndex when each event fires, not when the handler is attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setHolderListener(int position) {
        PlayerHolder playerHolder = friendsHolders.get(position);
        EditText scoreText = playerHolder.leftIcon.holesText;
        playerHolder.junkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the bet selector is skipped when side bets are off or the context is not
                // the activity.
                if (!hasJunkBet || !(mContext instanceof RoundHoleByHoleActivity)) {
                    return;
                }
                List<JunkBet> junkBets = junkBetList.get(position).get(parsIndex);
                ((RoundHoleByHoleActivity) mContext).goToJunkBetSelector(junkBets);
                // Stored so that the bet chosen in the selector is later applied to this player by
                // setLastSelectedBetList.
                selectedPlayerIndex = position;
            }
        });
        // Returning true consumes the touch, so the EditText does not take focus and no keyboard
        // opens; input comes only through the picker.
        playerHolder.leftIcon.holesText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scoreTextTouch(position, scoreText, parsIndex, motionEvent);
                return true;
            }
        });
        // Touching the split layout opens the same picker as the plain field, so a player with
        // handicap strokes can still edit the score.
        playerHolder.leftIcon.splitScoreLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scoreTextTouch(position, scoreText, parsIndex, motionEvent);
                return true;
            }
        });

        // The previous watcher is kept in a view tag and removed here, so a recycled row does not
        // call setNumberOfStrokes for an earlier player.
        Object oldWatcher = playerHolder.leftIcon.holesText.getTag(R.id.pars_left_TextID);
        if (oldWatcher instanceof TextWatcher) {
            playerHolder.leftIcon.holesText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher holesWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int numberOfStrokes = 0;
                // An empty field counts as 0 strokes, which marks the hole as unscored again.
                if (friendsHolders.get(position).leftIcon.holesText.getText().toString().length() <= 0) {
                    numberOfStrokes = 0;
                } else {
                    numberOfStrokes = Integer.parseInt(s.toString());
                }
                setNumberOfStrokes(position, numberOfStrokes);
            }
        };
        playerHolder.leftIcon.holesText.addTextChangedListener(holesWatcher);
        playerHolder.leftIcon.holesText.setTag(R.id.pars_left_TextID, holesWatcher);

        // Tapping the pending indicator explains the poor connection; the dialog has one button
        // that only closes it.
        playerHolder.leftIcon.playerProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder uploadInfo = new AlertDialog.Builder(mContext);
                uploadInfo.setTitle(R.string.poor_connection);
                uploadInfo.setMessage(R.string.poor_connection_msg);
                uploadInfo.setNegativeButton(R.string.okay, null);
                uploadInfo.show();
            }
        });
    }

    /**
     * Posts to the main thread to draw the over- or under-par marker for one player and hole. The
     * image view is required, while the split image and text may be null, as they are for summary
     * cells.
     */
    public void setIcon(ImageView imageView, ImageView splitImage, TextView textView, int index, int parIndex) {

        Handler mainHandler = new Handler(Looper.getMainLooper());
        final int friendIndex = index;
        final int finalParsIndex = parIndex;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int imageId = 0;
                String text = "";
                List<Integer> playerStrokes = allStrokes.get(friendIndex);
                Integer score = playerStrokes.get(finalParsIndex);
                int scoreDiff = 0;

                if (finalParsIndex < playerStrokes.size()) {
                    scoreDiff = getAllParsDifferenceByIndex(friendIndex, finalParsIndex, playerStrokes);
                }

                // A marker appears only for a scored hole whose difference is nonzero.
                if (scoreDiff != 0 && score != 0) {
                    imageView.setVisibility(View.VISIBLE);
                    if (splitImage != null) {
                        splitImage.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    // Under par gets a circle and over par a red square with a plus sign. For
                    // example, 3 strokes on a par 4 shows "-1", and 6 strokes shows "+2".
                    if (scoreDiff < 0) {
                        imageId = R.drawable.ic_circle_pars;
                    } else {
                        imageId = R.drawable.ic_square_red;
                        text = "+";
                    }

                    if (splitImage != null) {
                        splitImage.setImageResource(imageId);
                    }
                    imageView.setImageResource(imageId);
                    if (textView != null) {
                        text += scoreDiff;
                        textView.setText(text);
                    }
                } else {
                    // Level par on a scored hole shows "0" with no image; an unscored hole shows
                    // no text at all.
                    imageView.setVisibility(View.INVISIBLE);
                    if (textView != null) {
                        if (score != 0) {
                            textView.setText("0");
                        } else {
                            textView.setText("");
                        }
                    }

                    if (splitImage != null) {
                        splitImage.setVisibility(View.GONE);
                        splitImage.setImageResource(0);
                    }
                    imageView.setImageResource(0);
                }
            }
        });
    }

    /**
     * Applies a bet chosen in the selector to selectedPlayerIndex at the given hole. It is ignored
     * while a score is being edited unless withUpload is set, and does nothing while no player is
     * selected.
     */
    public void setLastSelectedBetList(List<JunkBet> junkBets, String junkBetTitle,
                                       boolean withUpload, int hole) {
        if (isEditing && !withUpload) {
            return;
        }
        // Both the local and the fetched tables get the new bet, so the row is not shown as
        // pending for this change.
        if (selectedPlayerIndex != -1) {
            List<JunkBet> oldBets = junkBetList.get(selectedPlayerIndex).get(hole);
            String oldBetTitle = junkBetNameList.get(selectedPlayerIndex).get(hole);

            junkBetList.get(selectedPlayerIndex).set(hole, junkBets);
            junkBetNameList.get(selectedPlayerIndex).set(hole, junkBetTitle);
            fetchedJunkBetList.get(selectedPlayerIndex).set(hole, junkBets);
            fetchedJunkBetNameList.get(selectedPlayerIndex).set(hole, junkBetTitle);

            // The entry row's title is updated directly only while a hole is on screen in
            // portrait; summary rows do not show bets.
            if (parsIndex < parsList.size() && isPortrait) {
                friendsHolders.get(selectedPlayerIndex).leftIcon.playerBetText.setText(junkBetTitle);
                if (junkBetTitle.equals("")) {
                    friendsHolders.get(selectedPlayerIndex).leftIcon.playerBetText.setGravity(Gravity.CENTER);
                }
                else {
                    friendsHolders.get(selectedPlayerIndex).leftIcon.playerBetText.setGravity(Gravity.CENTER_VERTICAL);
                }
            }

            // The activity receives both the old and the new bet so it can apply the change.
            if (mContext instanceof RoundHoleByHoleActivity) {
                ((RoundHoleByHoleActivity) mContext).
                        updateJunkBet(selectedPlayerIndex, junkBets, oldBets, oldBetTitle, junkBetTitle,
                                withUpload, hole);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Posts to the main thread the display of a stroke value in a player's entry row for the
     * current hole. Negative indices, such as the default -1 selection, are ignored.
     */
    public void setNumber(int number, int player) {
        if (player <= -1) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final int finalNumber = number;
        final int friendPosition = player;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = "" + finalNumber;
                PlayerHolder playerHolder = friendsHolders.get(friendPosition);

                Float playerHandicap = handicapList.get(friendPosition).get(parsIndex);
                boolean hasHandicap = false;
                if (playerHandicap != 0) {
                    hasHandicap = true;
                }
                // With handicaps applied and a stroke given on this hole, the split layout shows
                // the raw value on top and the net value below.
                if (shouldAddHandicap && hasHandicap) {
                    playerHolder.leftIcon.fullScoreLayout.setVisibility(View.INVISIBLE);
                    playerHolder.leftIcon.splitScoreLayout.setVisibility(View.VISIBLE);
                } else {
                    playerHolder.leftIcon.fullScoreLayout.setVisibility(View.VISIBLE);
                    playerHolder.leftIcon.splitScoreLayout.setVisibility(View.INVISIBLE);
                }

                playerHolder.leftIcon.holesText.setText(text);
                playerHolder.leftIcon.splitTopValue.setText(text);

                // The net value is computed from allStrokes, not from the number argument, so it
                // reflects the stored strokes when the posted task runs.
                String splitBottomValue = getNewHandicapValue(friendPosition, parsIndex, allStrokes.get(friendPosition)) + "";
                playerHolder.leftIcon.splitBottomValue.setText(splitBottomValue);
                // A mismatch with the fetched value marks the entry pending. A match restores
                // black text, but only with showTimeout, and it does not hide the progress bar.
                int uploadValue = fetchedStrokes.get(friendPosition).get(parsIndex);
                if (uploadValue != finalNumber) {

                    if (showTimeout) {
                        playerHolder.leftIcon.holesText.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
                        playerHolder.leftIcon.splitTopValue.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
                    }

                    playerHolder.leftIcon.playerProgressBar.setVisibility(View.VISIBLE);
                } else if (showTimeout) {
                    playerHolder.leftIcon.holesText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    playerHolder.leftIcon.splitTopValue.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
            }
        });
    }

    /**
     * Stores a new stroke count for the current hole from the entry field's watcher, redraws the
     * marker and total, tells the activity, and refreshes every row's scoring text.
     */
    public void setNumberOfStrokes(int player, int newStrokes) {
        int oldStrokes = allStrokes.get(player).get(parsIndex);
        // Writing back the same number, as setNumber does, ends here, so the watcher does not loop
        // or report a change that did not happen.
        if (oldStrokes == newStrokes) {
            return;
        }
        allStrokes.get(player).set(parsIndex, newStrokes);
        // Setting the fetched value as well means a locally typed value is not shown as pending
        // until an upload callback changes the fetched table.
        fetchedStrokes.get(player).set(parsIndex, newStrokes);
        PlayerHolder friendsChip = friendsHolders.get(player);
        setIcon(friendsChip.leftIcon.holesImage, friendsChip.leftIcon.splitTopImage,
                friendsChip.leftIcon.holesIconText, player, parsIndex);
        int scoreInt = getScore(player);
        String scoreText = "Total Score: " + scoreInt + " (" + getAllDiffParsStr(player) + ")";
        friendsHolders.get(player).scoreText.setText(scoreText);
        if (mContext instanceof RoundHoleByHoleActivity) {
            ((RoundHoleByHoleActivity) mContext).updateScore(
                    allStrokes, getScore(player), player, newStrokes, oldStrokes, parsIndex);
        }

        // Every row's scoring text is reloaded from the activity, not only the row that changed.
        for (int index = 0; index < allStrokes.size(); index++) {
            String scoringLogicText = getHoleScoreLogicText(index);
            friendsHolders.get(index).scoreLogicText.setText(scoringLogicText);
        }
    }

    /**
     * Summary counterpart of setNumberOfStrokes: stores strokes for any hole, redraws that cell's
     * marker, tells the activity, and refreshes the scoring text and any total views that are not
     * null.
     */
    public void setNumberOfStrokes(int player, int newStrokes, ImageView image, ImageView splitImage, TextView text,
                                   int hole, TextView inTotal, TextView outTotal, TextView strokeTotal) {
        int oldStrokes = allStrokes.get(player).get(hole);
        if (oldStrokes == newStrokes) {
            return;
        }
        allStrokes.get(player).set(hole, newStrokes);
        fetchedStrokes.get(player).set(hole, newStrokes);
        setIcon(image, splitImage, text, player, hole);

        if (mContext instanceof RoundHoleByHoleActivity) {
            ((RoundHoleByHoleActivity) mContext).updateScore(
                    allStrokes, getScore(player), player, newStrokes, oldStrokes, hole);
        }

        for (int index = 0; index < allStrokes.size(); index++) {
            String scoringLogicText = getSummaryScoreLogicText(index);
            friendsSummaryHolders.get(index).logicText.setText(scoringLogicText);
        }

        // The in total covers index 9 up to the par count and the out total covers indices 0 to 8.
        // For an 18-hole round these are holes 10 to 18 and holes 1 to 9.
        if (inTotal != null) {
            String inScore = "" + getScore(player, 9, parsList.size());
            inTotal.setText(inScore);
        }
        if (outTotal != null) {
            String outScore = "" + getScore(player, 0, 9);
            outTotal.setText(outScore);
        }
        if (strokeTotal != null) {
            int scoreInt = getScore(player, 0, parsList.size());
            strokeTotal.setText("" + scoreInt);
        }
    }

    /**
     * Posts the picked value into a summary cell. Setting the text fires that cell's watcher,
     * which stores the strokes through the summary setNumberOfStrokes.
     */
    public void setNumberSummary(int finalNumber, final int friendPosition, TextView newScoreText, final int parIndex) {
        final String numberText  = "" + finalNumber;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                newScoreText.setText(numberText);

                List<Integer> strokes = fetchedStrokes.get(friendPosition);
                int uploadValue = strokes.get(parIndex);
                // A cell whose value differs from the fetched one turns red with showTimeout;
                // there is no progress bar in summary rows.
                if (uploadValue != finalNumber) {
                    if (showTimeout) {
                        newScoreText.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
                    }
                } else if (showTimeout) {
                    newScoreText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
            }
        });
    }

    /**
     * Moving to another hole also ends editing, so the refresh that follows is not suppressed.
     */
    public void setParsIndex(int index) {
        isEditing = false;
        parsIndex = index;
    }

    /**
     * Connects a summary cell to the number picker and stores its text changes as strokes.
     * Listeners are not removed first, which relies on getView inflating a new summary row each
     * time.
     */
    public void setScoreTextListener(EditText scoreText, ImageView scoreImage, int hole, int player) {
        final int finalI = hole;
        final int finalPosition = player;
        final EditText finalScoreText = scoreText;
        final ImageView finalScoreImage = scoreImage;
        scoreText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scoreTextTouch(finalPosition, finalScoreText, finalI, motionEvent);
                return true;
            }
        });
        scoreText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int numberOfStrokes = 0;
                // An empty cell counts as 0 strokes, and the summary holder's current total views
                // are refreshed.
                if (finalScoreText.getText().toString().length() <= 0) {
                    numberOfStrokes = 0;
                } else {
                    numberOfStrokes = Integer.parseInt(s.toString());
                }
                PlayerSummaryHolder holder = friendsSummaryHolders.get(finalPosition);
                setNumberOfStrokes(finalPosition, numberOfStrokes, finalScoreImage, null, null,
                        finalI, holder.inStrokeTotal, holder.outStrokeTotal, holder.strokeTotal);
            }
        });
    }

    /**
     * Records a bet upload that timed out. If the hole is on screen and its title still equals the
     * one that was being sent, the bet is marked pending again.
     */
    public void setTimeoutJunkBet(int player, int hole, List<JunkBet> junkBets, String junkBetTitle, String previousBet) {
        fetchedJunkBetList.get(player).set(hole, junkBets);
        fetchedJunkBetNameList.get(player).set(hole, junkBetTitle);

        String playerBet = friendsHolders.get(player).leftIcon.playerBetText.getText().toString();

        if (parsIndex == hole && playerBet.contentEquals(previousBet)) {
            if (showTimeout) {
                friendsHolders.get(player).leftIcon.playerBetText.setAlpha(ALPHA_DISABLED);
            }
            friendsHolders.get(player).leftIcon.playerProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records a stroke upload that timed out. The entry is marked pending only if the shown value
     * still equals the score that was being sent; an empty field counts as 0.
     */
    public void setTimeoutScore(int player, int hole, int newScore, int previousScore) {
        fetchedStrokes.get(player).set(hole, newScore);

        int currentScore = 0;
        String playerScore = friendsHolders.get(player).leftIcon.holesText.getText().toString();
        if (!playerScore.contentEquals("")) {
            currentScore = Integer.parseInt(playerScore);
        }

        if (parsIndex == hole && currentScore == previousScore) {
            if (showTimeout) {
                friendsHolders.get(player).leftIcon.holesText.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
                friendsHolders.get(player).leftIcon.splitTopValue.setTextColor(ContextCompat.getColor(mContext, R.color.pending_red));
            }
            friendsHolders.get(player).leftIcon.playerProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records a confirmed stroke upload and clears the pending marks only if the field on screen
     * still shows that exact value for the current hole.
     */
    public void setScoreUploaded(int player, int hole, int newScore) {
        fetchedStrokes.get(player).set(hole, newScore);

        int currentScore = 0;
        String playerScore = friendsHolders.get(player).leftIcon.holesText.getText().toString();
        if (!playerScore.contentEquals("")) {
            currentScore = Integer.parseInt(playerScore);
        }

        if (parsIndex == hole && currentScore == newScore) {
            if (showTimeout) {
                friendsHolders.get(player).leftIcon.holesText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                friendsHolders.get(player).leftIcon.splitTopValue.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
            friendsHolders.get(player).leftIcon.playerProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills a summary row from the shared tables: trophy, per-hole par and strokes with over- or
     * under-par icons, nine-hole subtotals for 18-hole rounds, and the overall totals.
     * getSummaryHolder must have bound the row first.
     */
    private void setUISummary(int index) {
        PlayerSummaryHolder holder = friendsSummaryHolders.get(index);
        // Only the index returned by the activity gets the trophy; -1 matches no row.
        boolean isWinner = getWinnerIndex() == index;
        if (isWinner) {
            holder.trophyImage.setVisibility(View.VISIBLE);
        } else {
            holder.trophyImage.setVisibility(View.INVISIBLE);
        }

        if (parsList.size() == 18) {
            holder.nineHoleTable.setVisibility(View.GONE);
            holder.eighteenHoleTable.setVisibility(View.VISIBLE);

            List<Integer> playerStrokes = allStrokes.get(index);
            for (int hole = 0; hole < parsList.size(); hole++) {
                int diff = 0;
                // A player with fewer stroke entries than holes gets a difference of 0 for the
                // missing holes.
                if (hole < playerStrokes.size()) {
                    diff = getAllParsDifferenceByIndex(index, hole, playerStrokes);
                }

                TextView parTextText = holder.parTextTextViews.get(hole);
                if (parTextText != null) {
                    parTextText.setText("" + parsList.get(hole).parValue);
                }

                EditText scoreEditText = holder.scoreTextEditTexts.get(hole);
                holder.scoreTextEditTexts.set(hole, scoreEditText);

                ImageView scoreIcon = holder.scoreTextImageViews.get(hole);
                holder.scoreTextImageViews.set(hole, scoreIcon);

                if (scoreEditText != null) {
                    scoreEditText.setText("" + String.valueOf(allStrokes.get(index).get(hole)));
                    int resource = 0;
                    // Only a nonzero difference sets an icon; level-par and unscored cells keep
                    // whatever image the cell already had.
                    if (diff < 0) {
                        resource = R.drawable.ic_circle_pars;
                    } else if (diff > 0) {
                        resource = R.drawable.ic_square_red;
                    }
                    if (resource != 0) {
                        scoreIcon.setImageResource(resource);
                    }
                }
            }

            // Out covers holes 1 to 9 and in covers holes 10 to 18, for both strokes and par.
            String outStrokes = "" + getScore(index, 0, 9);
            holder.outStrokeTotal.setText(outStrokes);
            String outTotal = "" + getParTotal(0,9);
            holder.outTotal.setText(outTotal);

            String inStrokes = "" + getScore(index, 9, 18);
            holder.inStrokeTotal.setText(inStrokes);
            String inTotal = "" + getParTotal(9,18);
            holder.inTotal.setText(inTotal);
        } else {
            holder.nineHoleTable.setVisibility(View.VISIBLE);
            holder.eighteenHoleTable.setVisibility(View.GONE);

            List<Integer> playerStrokes = allStrokes.get(index);
            for (int hole = 0; hole < parsList.size(); hole++) {
                int diff = 0;
                if (hole < playerStrokes.size()) {
                    diff = getAllParsDifferenceByIndex(index, hole, playerStrokes);
                }

                TextView parTextText = holder.parTextTextViews.get(hole);
                if (parTextText != null) {
                    parTextText.setText("" + parsList.get(hole).parValue);
                }

                EditText scoreEditText = holder.scoreTextEditTexts.get(hole);
                if (scoreEditText != null) {
                    scoreEditText.setText("" + String.valueOf(allStrokes.get(index).get(hole)));
                }

                ImageView scoreIcon = holder.scoreTextImageViews.get(hole);

                if (scoreEditText != null) {
                    scoreEditText.setText("" + String.valueOf(allStrokes.get(index).get(hole)));
                    int resource = 0;
                    if (diff < 0) {
                        resource = R.drawable.ic_circle_pars;
                    } else if (diff > 0) {
                        resource = R.drawable.ic_square_red;
                    }
                    if (resource != 0) {
                        scoreIcon.setImageResource(resource);
                    }
                }
            }
        }

        String playerNameText = playerList.get(index).getNameOrScreenName();
        holder.nameText.setText(playerNameText);

        String scoringLogicText = getSummaryScoreLogicText(index);
        holder.logicText.setText(scoringLogicText);
        // The par and stroke totals cover every hole, and are written only when the layout has
        // those views.
        int parTotalInt = getParTotal();
        if (holder.total != null) {
            holder.total.setText("" + parTotalInt);
        }
        int strokeTotalInt = getScore(index);
        if (holder.strokeTotal != null) {
            holder.strokeTotal.setText("" + strokeTotalInt);
        }
    }

    /**
     * View references for one entry row, rebound by getHolder each time the row is drawn.
     */
    private static class PlayerHolder {
        private TextView nameText;
        private TextView scoreLogicText;
        private TextView scoreText;
        private IconHolder leftIcon;
        private RelativeLayout junkLayout;
    }

    /**
     * View references for one summary row, with per-hole lists indexed by hole.
     */
    private static class PlayerSummaryHolder {
        private TextView nameText;
        private TextView logicText;
        private TextView total;
        private TextView strokeTotal;
        private ImageView trophyImage;
        private RelativeLayout nineHoleTable;
        private LinearLayout eighteenHoleTable;

        private TextView inTotal;
        private TextView inStrokeTotal;
        private TextView outTotal;
        private TextView outStrokeTotal;

        private ArrayList<TextView> parTextTextViews = new ArrayList<TextView>();
        private ArrayList<EditText> scoreTextEditTexts = new ArrayList<EditText>();
        private ArrayList<ImageView> scoreTextImageViews = new ArrayList<ImageView>();

        /**
         * Fills each per-hole list with placeholder views so getSummaryHolder can replace entries
         * by index; the list length equals the par count at construction.
         */
        PlayerSummaryHolder(Context context, List<Par> parsList) {
            for (int i = 0; i < parsList.size(); i++) {
                parTextTextViews.add(new TextView(context));
                scoreTextEditTexts.add(new EditText(context));
                scoreTextImageViews.add(new ImageView(context));
            }
        }
    }

    /**
     * Views in the left score block of an entry row: field, marker, stars, split layout, bet
     * title, handicap text and pending indicator.
     */
    private static class IconHolder {
        private TextView holesIconText;
        private ImageView holesImage;
        private TextView holeStrokeStar;
        private EditText holesText;
        private RelativeLayout fullScoreLayout;
        private RelativeLayout splitScoreLayout;

        private ImageView splitTopImage;
        private TextView splitTopValue;
        private TextView splitBottomValue;

        private TextView playerBetText;
        private TextView playerHandicap;
        private ProgressBar playerProgressBar;
    }

    /**
     * Views of the submit row that follows the last player in portrait summary mode.
     */
    private static class SubmitButtonHolder {
        private Button submitButton;
        private LinearLayout submitButtonLayout;
    }
}
