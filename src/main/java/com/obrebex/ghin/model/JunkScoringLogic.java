/*
 * Keeps a round's scores as [player][hole] arrays and per-hole bet lists, and turns them into
 * dollar results and display strings. setAllNewScoreHole sizes the arrays from the par list and
 * the player list, and setSingleScore updates one hole but falls back to a full reload when the
 * sizes no longer match. The result and text methods all go through score, gameResult and
 * junkResult, so Net or Gross and the bet amount apply the same way everywhere. The stored bet
 * lists change only through setAllJunkBet and setSingleJunkBet. checkIfJunkBetFulfilled and
 * addSelectedJunkBet work only on the values passed to them.
 */
package com.obrebex.ghin.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Scores a round's game and side bets (junk) from the strokes, handicap strokes, pars and per-hole
 * bets it is given. Indexes are [player][hole], holes being positions in the round's par list.
 * Money is settled between every pair of players, so the players' results always add up to zero.
 */
public class JunkScoringLogic {

    /**
     * NONE plays no money game. STROKES pays scoringLogicAmount per stroke of difference on each
     * hole two players have both scored.
     */
    public enum JunkProfileScoringGame { NONE, STROKES }

    /**
     * Decides whether score subtracts the handicap strokes (NET) or uses the raw strokes (GROSS).
     */
    public enum JunkHandicapType { NET, GROSS }

    // Bet kinds a hole score can earn, in the codes checkIfJunkBetFulfilled returns.
    public static final int HOLE_IN_ONE = 0;
    public static final int ALBATROSS = 1;
    public static final int EAGLE = 2;
    public static final int BIRDIE = 3;
    public static final int PAR = 4;
    public static final int BOGEY = 5;
    public static final int DOUBLE_BOGEY = 6;
    /**
     * checkIfJunkBetFulfilled returns this for any score three or more over par, for example an 8
     * on a par 4.
     */
    public static final int TRIPLE_BOGEY = 7;

    /**
     * The player whose combined result getJunkScoringLogicInfo shows as "You". An index outside
     * the players leaves that part out.
     */
    public int deviceUserIndex = 0;
    /**
     * Dollars per stroke of difference. It is read only when scoringLogicType is STROKES.
     */
    public double scoringLogicAmount = 0;
    public JunkProfileScoringGame scoringLogicType = JunkProfileScoringGame.NONE;
    public JunkHandicapType scoringHandicapType = JunkHandicapType.NET;
    /**
     * Turns the side-bet lines on even while no bet is stored; see showJunk.
     */
    public boolean hasJunkBet = false;
    /**
     * Only picks the label "Back 9" or "Front 9" for a nine-hole summary. Holes are still counted
     * from index 0.
     */
    public boolean isBack9 = false;

    /**
     * Gross strokes. A value of 0 or less means the hole is unplayed, and totals, the game and the
     * winner all skip it.
     */
    private int[][] strokes = new int[0][0];
    /**
     * Subtracted from strokes only in a Net round. The values can be fractional, so net totals are
     * doubles.
     */
    private double[][] handicapStrokes = new double[0][0];
    /**
     * Par per hole. It is 0 when the par value did not parse, and then the hole gets no score
     * name.
     */
    private int[] pars = new int[0];
    /**
     * Set by setAllNewScoreHole and kept by setSingleScore's reload. While it is true, the summary
     * never splits the round into front and back nine.
     */
    private boolean isNine = false;
    /**
     * Indexed [player][hole]. Rows may be shorter than the round or missing, and betsAt reads any
     * gap as no bets.
     */
    private List<List<List<JunkBet>>> junkBets = new ArrayList<>();

    //region Static labels
    public static String getJunkScoringNameStr(JunkProfileScoringGame game) {
        // Any value other than STROKES, null included, reads as "None".
        if (game == JunkProfileScoringGame.STROKES) {
            return "Strokes";
        }
        return "None";
    }

    /**
     * Each enum value has its own label, and null gives "".
     */
    public static String getJunkScoringHandicapStr(JunkHandicapType type) {
        if (type == JunkHandicapType.GROSS) {
            return "Gross";
        }
        return type == JunkHandicapType.NET ? "Net" : "";
    }

    /**
     * How the game's dollar amount is paid out; "" for a game without money.
     */
    public static String getGameDollarDistributionLabel(JunkProfileScoringGame game) {
        return game == JunkProfileScoringGame.STROKES ? "$ per stroke" : "";
    }

    /**
     * These questions pair by position with getJunkScoringInformation's answers. Both lists have
     * nine entries and must stay in the same order.
     */
    public static List<String> getJunkScoringList() {
        return Arrays.asList(
                "Which games can a round have?",
                "How does the Strokes game pay out?",
                "What is the difference between Net and Gross?",
                "How is the winner decided?",
                "What are side bets?",
                "Which side bets are added from the score?",
                "Can a side bet be won with a score over par?",
                "How are front and back nine shown?",
                "What does the summary show?");
    }

    /**
     * These texts describe the rules the Results region computes, so a change to the scoring needs
     * the matching text changed too.
     */
    public static List<String> getJunkScoringInformation() {
        return Arrays.asList(
                "None: no game is played, only the scores and the side bets count. Strokes: every stroke between two players is worth the round's bet amount ($ per stroke).",
                "On every hole two players have both scored, the lower score collects the difference in strokes times the bet amount from the higher one. A player's hole result is the sum against all other players, and the round result is the sum of the holes.",
                "Gross uses the strokes as played. Net takes off the handicap strokes a player gets on each hole. Handicaps count from the lowest handicap in the group, and the strokes go to the hardest holes first (hole handicap 1, 2, ...), starting over when a player gets more strokes than there are holes.",
                "The lowest total, net or gross as the round is set, over the holes every player has scored. A tie for the lowest total, or no hole scored by all players, has no winner.",
                "Side bets (junk) are extra bets of the round, each worth a dollar value. A player who earns one on a hole collects its value from every other player. A negative side bet is a penalty paid to every other player.",
                "When a score is entered, the round's side bets named after the score on that hole are added to it: Hole in one, Albatross (double eagle), Eagle, Birdie, Par, Bogey, Double bogey and Triple bogey, all counted on the gross score. A score side bet that no longer fits the hole's score is taken off.",
                "No. With a score over par the side bets worth $0 or more come off that hole; only penalties (negative side bets) stay.",
                "A nine-hole round is the front nine (holes 1-9) or the back nine (holes 10-18). An eighteen-hole round shows the front nine, the back nine and the total apart.",
                "Each player's total score, the Strokes result, the side bets result and the total in dollars. The trophy marks the winner.");
    }
    //endregion

    //region Input
    public synchronized void setAllNewScoreHole(List<List<Integer>> allStrokes, List<List<Float>> addedHandicapStroke, List<Par> parList, boolean isNine) {
        // Replaces the whole score state. The arrays are reallocated at the new sizes, so earlier
        // scores are dropped even for the same players. A null par list gives zero holes, a null
        // stroke list gives zero players, and the bet lists are left untouched.
        this.isNine = isNine;
        int holes = parList == null ? 0 : parList.size();
        int players = allStrokes == null ? 0 : allStrokes.size();
        // parseInt turns a par value that is null or won't parse into 0.
        pars = new int[holes];
        for (int h = 0; h < holes; h++) {
            pars[h] = parseInt(parList.get(h).parValue);
        }
        // Each row gets one slot per par even when the player's list is shorter. copyPlayer fills
        // missing or null entries with 0, which means unplayed.
        strokes = new int[players][holes];
        handicapStrokes = new double[players][holes];
        for (int p = 0; p < players; p++) {
            copyPlayer(allStrokes, addedHandicapStroke, p);
        }
    }

    /**
     * The cheap path for one edited hole. It trusts the stored arrays only while the player count
     * and hole count still match; otherwise it rebuilds everything through setAllNewScoreHole with
     * the current isNine.
     */
    public synchronized void setSingleScore(List<List<Integer>> allStrokes, int parIndex, List<List<Float>> addedHandicapStroke, List<Par> parList) {
        if (allStrokes == null || parList == null || allStrokes.size() != strokes.length || parList.size() != pars.length) {
            setAllNewScoreHole(allStrokes, addedHandicapStroke, parList, isNine);
            return;
        }
        // A hole outside the round is ignored without a reload.
        if (parIndex < 0 || parIndex >= pars.length) {
            return;
        }
        // The par is read again as well, so a par edit on this hole is picked up.
        pars[parIndex] = parseInt(parList.get(parIndex).parValue);
        for (int p = 0; p < strokes.length; p++) {
            strokes[p][parIndex] = valueAt(allStrokes.get(p), parIndex);
            handicapStrokes[p][parIndex] = floatAt(addedHandicapStroke, p, parIndex);
        }
    }

    /**
     * Builds new outer and per-hole lists, so later edits to the caller's lists don't reach this
     * object. The JunkBet objects themselves are shared. A null player list or hole list becomes
     * empty.
     */
    public synchronized void setAllJunkBet(List<List<List<JunkBet>>> bets) {
        junkBets = new ArrayList<>();
        if (bets == null) {
            return;
        }
        for (List<List<JunkBet>> playerBets : bets) {
            List<List<JunkBet>> copy = new ArrayList<>();
            if (playerBets != null) {
                for (List<JunkBet> holeBets : playerBets) {
                    copy.add(holeBets == null ? new ArrayList<JunkBet>() : new ArrayList<>(holeBets));
                }
            }
            junkBets.add(copy);
        }
    }

    /**
     * Negative indexes are ignored. Missing players and holes are padded with empty lists until
     * the row reaches parIndex. For example, storing player 2, hole 5 into an empty structure
     * creates three rows and six hole slots in row 2.
     */
    public synchronized void setSingleJunkBet(List<JunkBet> bets, int parIndex, int playerIndex) {
        if (playerIndex < 0 || parIndex < 0) {
            return;
        }
        while (junkBets.size() <= playerIndex) {
            junkBets.add(new ArrayList<List<JunkBet>>());
        }
        List<List<JunkBet>> playerBets = junkBets.get(playerIndex);
        while (playerBets.size() <= parIndex) {
            playerBets.add(new ArrayList<JunkBet>());
        }
        // The list is copied, so the caller can keep editing its own.
        playerBets.set(parIndex, bets == null ? new ArrayList<JunkBet>() : new ArrayList<>(bets));
    }
    //endregion

    //region Bets earned from a score
    /**
     * The bet kinds a gross score earns on a hole of the given par: HOLE_IN_ONE for one stroke, and
     * the one kind its difference to par names. Empty for an unplayed hole or a hole without par.
     */
    public List<Integer> checkIfJunkBetFulfilled(int strokes, int par) {
        // Stateless and not synchronized. A hole in one also gets its par-relative kind: a 1 on a
        // par 3 gives [HOLE_IN_ONE, EAGLE], and a 1 on a par 4 (diff -3) gives [HOLE_IN_ONE,
        // ALBATROSS].
        List<Integer> kinds = new ArrayList<>();
        if (strokes <= 0 || par <= 0) {
            return kinds;
        }
        if (strokes == 1) {
            kinds.add(HOLE_IN_ONE);
        }
        int diff = strokes - par;
        // Three or more under par counts as an albatross, so a 1 on a par 5 also lands here.
        if (diff <= -3) {
            kinds.add(ALBATROSS);
        } else if (diff == -2) {
            kinds.add(EAGLE);
        } else if (diff == -1) {
            kinds.add(BIRDIE);
        } else if (diff == 0) {
            kinds.add(PAR);
        } else if (diff == 1) {
            kinds.add(BOGEY);
        } else if (diff == 2) {
            kinds.add(DOUBLE_BOGEY);
        } else {
            kinds.add(TRIPLE_BOGEY);
        }
        return kinds;
    }

    /**
     * Puts a new bet list on the player's hole: score bets that no longer fit come off, bets worth
     * $0 or more come off when the score is over par, and the round's bets of the fulfilled kinds
     * are added once each. The hole's name is rebuilt from the icons. True if the list changed.
     */
    public boolean addSelectedJunkBet(List<Integer> fulfilled, List<JunkBet> roundBets, List<List<JunkBet>> playerBetsPerHole, List<String> playerBetNamesPerHole, int parIndex, boolean overPar) {
        // Only the caller's lists are edited, and the results change only once the new list
        // reaches setSingleJunkBet or setAllJunkBet. An index outside the player's holes returns
        // false and changes nothing.
        if (playerBetsPerHole == null || parIndex < 0 || parIndex >= playerBetsPerHole.size()) {
            return false;
        }
        List<JunkBet> current = playerBetsPerHole.get(parIndex);
        List<JunkBet> updated = new ArrayList<>();
        boolean changed = false;
        if (current != null) {
            for (JunkBet bet : current) {
                int kind = getScoreBetKind(bet);
                // A bet stays if it is not a score bet or its kind is among fulfilled, and over
                // par only if it is a penalty. So over par a $2 greenie is dropped while a -$1
                // penalty stays. A null fulfilled list drops every score bet.
                boolean keep = (kind == -1 || (fulfilled != null && fulfilled.contains(kind))) && !(overPar && bet.junkBetNumber >= 0);
                if (keep) {
                    updated.add(bet);
                } else {
                    changed = true;
                }
            }
        }
        if (fulfilled != null && roundBets != null) {
            for (JunkBet roundBet : roundBets) {
                int kind = getScoreBetKind(roundBet);
                // Adds score bets only: of a fulfilled kind, not a non-negative one when over par,
                // and not already present by name, value and icon. Calling this again therefore
                // doesn't stack duplicates.
                if (kind == -1 || !fulfilled.contains(kind) || (overPar && roundBet.junkBetNumber >= 0) || containsBet(updated, roundBet)) {
                    continue;
                }
                // A copy is stored so the hole doesn't share the round's JunkBet instance.
                JunkBet added = new JunkBet();
                added.copyJunkBet(roundBet);
                updated.add(added);
                changed = true;
            }
        }
        // When nothing was removed or added, both lists and the name are left untouched.
        if (!changed) {
            return false;
        }
        // The hole's slot gets the new list, and the old list object is not modified.
        playerBetsPerHole.set(parIndex, updated);
        if (playerBetNamesPerHole != null && parIndex < playerBetNamesPerHole.size()) {
            // The name is the bet icons joined in list order. It is skipped when the names list is
            // too short.
            StringBuilder name = new StringBuilder();
            for (JunkBet bet : updated) {
                name.append(bet.iconImage);
            }
            playerBetNamesPerHole.set(parIndex, name.toString());
        }
        return true;
    }

    /**
     * The score kind a bet stands for, read from its name ("Birdie", "Double bogey", "Hole-in-one"),
     * or -1 for a bet the score does not decide (greenie, sandy, custom bets).
     */
    private static int getScoreBetKind(JunkBet bet) {
        // The name is lowercased, each run of non-letters becomes one space, and the result is
        // padded with spaces. So "Hole-in-one" becomes " hole in one " and "Double Bogey!" becomes
        // " double bogey ". The leading space ties each match to the start of a word.
        if (bet == null || bet.junkBetName == null) {
            return -1;
        }
        String name = " " + bet.junkBetName.toLowerCase(Locale.US).replaceAll("[^a-z]+", " ").trim() + " ";
        if (name.contains(" hole in one ") || name.contains(" holeinone ") || name.contains(" ace ")) {
            return HOLE_IN_ONE;
        } else if (name.contains(" albatross") || name.contains(" double eagle")) {
            return ALBATROSS;
        } else if (name.contains(" eagle")) {
            return EAGLE;
        } else if (name.contains(" birdie")) {
            return BIRDIE;
        } else if (name.contains(" triple bogey")) {
            return TRIPLE_BOGEY;
        } else if (name.contains(" double bogey")) {
            return DOUBLE_BOGEY;
        } else if (name.contains(" bogey")) {
            return BOGEY;
        } else if (name.equals(" par ") || name.equals(" pars ")) {
            return PAR;
        }
        return -1;
    }
    //endregion

    //region Results
    /**
     * Each player's round result in dollars: the game plus the side bets, settled between players.
     */
    public synchronized List<Double> getOverallScore() {
        // Runs over the whole par list. Unplayed holes add nothing to the game, but side bets on
        // them still count.
        List<Double> totals = new ArrayList<>();
        for (int p = 0; p < strokes.length; p++) {
            totals.add(gameResult(p, 0, pars.length) + junkResult(p, 0, pars.length));
        }
        return totals;
    }

    /**
     * The player with the lowest total (net or gross) over the holes every player has scored; -1
     * with fewer than two players, no such hole, or a tie for the lowest total.
     */
    public synchronized int getWinnerIndex() {
        // Holes that any player hasn't scored are skipped for everyone, so a player with fewer
        // holes played doesn't get a lower total from that.
        if (strokes.length < 2) {
            return -1;
        }
        double[] totals = new double[strokes.length];
        boolean anyHole = false;
        for (int h = 0; h < pars.length; h++) {
            boolean allScored = true;
            for (int p = 0; p < strokes.length; p++) {
                allScored &= strokes[p][h] > 0;
            }
            if (!allScored) {
                continue;
            }
            anyHole = true;
            for (int p = 0; p < strokes.length; p++) {
                totals[p] += score(p, h);
            }
        }
        if (!anyHole) {
            return -1;
        }
        // One pass. The tie flag marks a tie with the current lowest and clears when a lower total
        // appears. For example, [72, 70, 70] ends tied and returns -1, while [70, 70, 68] returns
        // player 2. Totals are compared exactly, so fractional net totals tie only when they are
        // exactly equal.
        int winner = 0;
        boolean tie = false;
        for (int p = 1; p < totals.length; p++) {
            if (totals[p] < totals[winner]) {
                winner = p;
                tie = false;
            } else if (totals[p] == totals[winner]) {
                tie = true;
            }
        }
        return tie ? -1 : winner;
    }

    /**
     * One hole's line, for example "Net 4 (Par) | Strokes +$2.00 | Side bets -$1.00". Indexes out
     * of range give "".
     */
    public synchronized String getCurrentHoleScoringInfo(int parIndex, int playerIndex) {
        if (playerIndex < 0 || playerIndex >= strokes.length || parIndex < 0 || parIndex >= pars.length) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        int gross = strokes[playerIndex][parIndex];
        if (gross > 0) {
            parts.add(holeScoreText(playerIndex, parIndex));
            // The Strokes part waits until at least one other player has scored the hole, since
            // before that gameResult has no one to settle against.
            if (isStrokesGame() && othersScored(playerIndex, parIndex)) {
                parts.add("Strokes " + money(gameResult(playerIndex, parIndex, parIndex + 1)));
            }
        }
        // Side bets show even on an unplayed hole, as long as the player has bets there.
        if (showJunk() && !betsAt(playerIndex, parIndex).isEmpty()) {
            parts.add("Side bets " + money(junkResult(playerIndex, parIndex, parIndex + 1)));
        }
        return join(parts);
    }

    /**
     * Builds the score part first, then Strokes, Side bets and Total, each only when it applies.
     * For eighteen holes a line reads like "Net 70 (Front 9: 35, Back 9: 35) | Strokes +$4.00 |
     * Total +$4.00".
     */
    public synchronized String getSummaryScoringInfo(int playerIndex) {
        if (playerIndex < 0 || playerIndex >= strokes.length) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        String type = getJunkScoringHandicapStr(scoringHandicapType);
        if (scoredHoles(playerIndex, 0, pars.length) == 0) {
            parts.add("No strokes yet");
        } else if (isEighteen()) {
            // The front nine is holes 0 to 8, and the back nine is the rest of the par list.
            parts.add(type + " " + number(total(playerIndex, 0, pars.length)) + " (Front 9: " + number(total(playerIndex, 0, 9))
                    + ", Back 9: " + number(total(playerIndex, 9, pars.length)) + ")");
        } else {
            parts.add(type + " " + number(total(playerIndex, 0, pars.length)) + " (" + nineName() + ")");
        }
        boolean hasMoney = false;
        if (isStrokesGame()) {
            hasMoney = true;
            String text = "Strokes " + money(gameResult(playerIndex, 0, pars.length));
            if (isEighteen()) {
                text += " (Front 9 " + money(gameResult(playerIndex, 0, 9)) + ", Back 9 " + money(gameResult(playerIndex, 9, pars.length)) + ")";
            }
            parts.add(text);
        }
        if (showJunk()) {
            hasMoney = true;
            parts.add("Side bets " + money(junkResult(playerIndex, 0, pars.length)));
        }
        // The Total line appears only when at least one money part is shown.
        if (hasMoney) {
            parts.add("Total " + money(gameResult(playerIndex, 0, pars.length) + junkResult(playerIndex, 0, pars.length)));
        }
        return join(parts);
    }

    /**
     * The game's name for the hole header, or "" when the round has no game and no side bets.
     */
    public synchronized String getJunkScoringListName() {
        // With STROKES this gives, for example, "Strokes (Net)". Otherwise it gives the side-bet
        // name or "".
        if (isStrokesGame()) {
            return getJunkScoringNameStr(scoringLogicType) + " (" + getJunkScoringHandicapStr(scoringHandicapType) + ")";
        }
        return showJunk() ? "Side bets" : "";
    }

    /**
     * The summary header: the game, its amount, the number of side bets won and the device user's
     * result.
     */
    public synchronized String getJunkScoringLogicInfo() {
        // Gives, for example, "Strokes (Gross) $1.00 per stroke | Side bets 3 | You +$5.00". The
        // count covers every player's bets, from countBets. The game part is always present and
        // reads "None (Net)" when there is no game.
        List<String> parts = new ArrayList<>();
        String game = getJunkScoringNameStr(scoringLogicType) + " (" + getJunkScoringHandicapStr(scoringHandicapType) + ")";
        if (isStrokesGame()) {
            game += String.format(Locale.US, " $%.2f per stroke", scoringLogicAmount);
        }
        parts.add(game);
        if (showJunk()) {
            parts.add("Side bets " + countBets());
        }
        if ((isStrokesGame() || showJunk()) && deviceUserIndex >= 0 && deviceUserIndex < strokes.length) {
            parts.add("You " + money(gameResult(deviceUserIndex, 0, pars.length) + junkResult(deviceUserIndex, 0, pars.length)));
        }
        return join(parts);
    }
    //endregion

    //region Helpers
    private boolean isStrokesGame() {
        return scoringLogicType == JunkProfileScoringGame.STROKES;
    }

    private boolean showJunk() {
        // Also true when bets are stored even though hasJunkBet is false.
        return hasJunkBet || countBets() > 0;
    }

    private boolean isEighteen() {
        // A round of 9 pars counts as nine holes even when isNine is false.
        return !isNine && pars.length > 9;
    }

    private String nineName() {
        return isBack9 ? "Back 9" : "Front 9";
    }

    // The score the game counts: strokes less the hole's handicap strokes for a Net round.
    private double score(int player, int hole) {
        // Example: 5 strokes with 1.5 handicap strokes gives 3.5 in a Net round and 5 in a Gross
        // round.
        double value = strokes[player][hole];
        if (scoringHandicapType == JunkHandicapType.NET) {
            value -= handicapStrokes[player][hole];
        }
        return value;
    }

    /**
     * Skips unplayed holes. `to` is capped at the par count, so a range ending at 9 stays in
     * bounds on a shorter round.
     */
    private double total(int player, int from, int to) {
        double sum = 0;
        for (int h = from; h < Math.min(to, pars.length); h++) {
            if (strokes[player][h] > 0) {
                sum += score(player, h);
            }
        }
        return sum;
    }

    /**
     * The summary uses this count to tell "No strokes yet" from a real total.
     */
    private int scoredHoles(int player, int from, int to) {
        int count = 0;
        for (int h = from; h < Math.min(to, pars.length); h++) {
            if (strokes[player][h] > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * True as soon as any other player has a positive score on the hole.
     */
    private boolean othersScored(int player, int hole) {
        for (int p = 0; p < strokes.length; p++) {
            if (p != player && strokes[p][hole] > 0) {
                return true;
            }
        }
        return false;
    }

    // Strokes game: on each hole both scored, the difference times the amount, against every other player.
    private double gameResult(int player, int from, int to) {
        // Example at $1 per stroke: the player scores 4 and two opponents score 5 and 6, so the
        // player gets (5-4)+(6-4) = +$3 and the opponents get -$1 and -$2. A pair where either
        // player hasn't scored the hole is left out.
        if (!isStrokesGame()) {
            return 0;
        }
        double result = 0;
        for (int h = from; h < Math.min(to, pars.length); h++) {
            if (strokes[player][h] <= 0) {
                continue;
            }
            for (int p = 0; p < strokes.length; p++) {
                if (p != player && strokes[p][h] > 0) {
                    result += (score(p, h) - score(player, h)) * scoringLogicAmount;
                }
            }
        }
        return result;
    }

    // Side bets: each bet's value is collected from (or, when negative, paid to) every other player.
    private double junkResult(int player, int from, int to) {
        // Unplayed holes count too. For three players with hole values 2, 0 and -1, the first gets
        // (2-0)+(2+1) = 5, the second (0-2)+(0+1) = -1 and the third (-1-2)+(-1-0) = -4. Only
        // players with a strokes row are counted as the other side.
        double result = 0;
        for (int h = from; h < Math.min(to, pars.length); h++) {
            double own = betValue(player, h);
            for (int p = 0; p < strokes.length; p++) {
                if (p != player) {
                    result += own - betValue(p, h);
                }
            }
        }
        return result;
    }

    /**
     * Adds the junkBetNumber of every bet the player has on the hole, so penalties lower the sum.
     */
    private double betValue(int player, int hole) {
        double sum = 0;
        for (JunkBet bet : betsAt(player, hole)) {
            sum += bet.junkBetNumber;
        }
        return sum;
    }

    /**
     * Returns a new empty list when the row or hole is missing, so callers can loop without
     * checks. Indexes must not be negative.
     */
    private List<JunkBet> betsAt(int player, int hole) {
        if (player < junkBets.size() && hole < junkBets.get(player).size() && junkBets.get(player).get(hole) != null) {
            return junkBets.get(player).get(hole);
        }
        return new ArrayList<>();
    }

    /**
     * Counts every stored player row, but only holes within the par list.
     */
    private int countBets() {
        int count = 0;
        for (int p = 0; p < junkBets.size(); p++) {
            for (int h = 0; h < pars.length; h++) {
                count += betsAt(p, h).size();
            }
        }
        return count;
    }

    /**
     * "Hole in one" comes from the gross strokes, and the other names from score's difference to
     * par. So a gross 5 with one handicap stroke on a par 4 shows "Net 4 (Par)". A par of 0 gives
     * no name.
     */
    private String holeScoreText(int player, int hole) {
        double value = score(player, hole);
        String name = strokes[player][hole] == 1 ? "Hole in one" : pars[hole] > 0 ? scoreName(value - pars[hole]) : "";
        String text = getJunkScoringHandicapStr(scoringHandicapType) + " " + number(value);
        return name.isEmpty() ? text : text + " (" + name + ")";
    }

    /**
     * A fractional difference from net handicaps shows as a signed number: 0.5 gives "+0.5" and
     * -0.5 gives "-0.5". Whole differences of 4 or more show as "+4", "+5" and so on.
     */
    private static String scoreName(double diff) {
        if (diff != Math.rint(diff)) {
            return (diff > 0 ? "+" : "") + number(diff);
        }
        int d = (int) diff;
        if (d <= -3) {
            return "Albatross";
        }
        switch (d) {
            case -2: return "Eagle";
            case -1: return "Birdie";
            case 0: return "Par";
            case 1: return "Bogey";
            case 2: return "Double bogey";
            case 3: return "Triple bogey";
            default: return "+" + d;
        }
    }

    /**
     * Bets match by name, value and icon text, not by identity.
     */
    private static boolean containsBet(List<JunkBet> bets, JunkBet bet) {
        for (JunkBet b : bets) {
            if (b.junkBetName.contentEquals(bet.junkBetName) && b.junkBetNumber == bet.junkBetNumber && b.iconImage.contentEquals(bet.iconImage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds to cents first, so a tiny remainder prints as "$0.00" with no sign. For example,
     * -1.256 becomes -1.26 and prints "-$1.26", and 2.5 prints "+$2.50".
     */
    private static String money(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        if (rounded == 0) {
            return "$0.00";
        }
        return (rounded > 0 ? "+$" : "-$") + String.format(Locale.US, "%.2f", Math.abs(rounded));
    }

    /**
     * Whole values print without decimals (72.0 gives "72"), and other values print with one (71.5
     * gives "71.5").
     */
    private static String number(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Joins the parts with " | ". An empty list gives "".
     */
    private static String join(List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(part);
        }
        return text.toString();
    }

    /**
     * Trims surrounding spaces first. Any failure, null included, counts as 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A null list, a short list or a null entry reads as 0, which means unplayed.
     */
    private static int valueAt(List<Integer> values, int index) {
        return values != null && index < values.size() && values.get(index) != null ? values.get(index) : 0;
    }

    /**
     * The same defaults apply to handicap strokes: a missing value means no handicap strokes on
     * the hole.
     */
    private static double floatAt(List<List<Float>> values, int player, int index) {
        if (values == null || player >= values.size() || values.get(player) == null || index >= values.get(player).size()) {
            return 0;
        }
        Float value = values.get(player).get(index);
        return value == null ? 0 : value;
    }

    /**
     * Needs pars and both arrays already sized by setAllNewScoreHole. Input entries beyond the par
     * count are ignored.
     */
    private void copyPlayer(List<List<Integer>> allStrokes, List<List<Float>> addedHandicapStroke, int player) {
        for (int h = 0; h < pars.length; h++) {
            strokes[player][h] = valueAt(allStrokes.get(player), h);
            handicapStrokes[player][h] = floatAt(addedHandicapStroke, player, h);
        }
    }
    //endregion
}
