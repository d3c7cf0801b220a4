/*
 * Builds and holds each handicap variant for one player. The constructor copies the stated
 * handicap, reduces the scores to active 18-hole rounds sorted newest first, and passes that
 * single list to the classic and world calculators, which fill the preallocated fields in place.
 * Callers then fetch a variant by Type, and a type with no field, such as NONE, gets an undefined
 * placeholder.
 */
package com.obrebex.ghin.handicap;

import com.obrebex.ghin.model.Score;

import java.util.ArrayList;
import java.util.List;

public final class HandicapSet {

    /**
     * Built on the first call to getSelectableTypeNames and reused afterwards, shared by all
     * instances.
     */
    private static List<String> names = null;
    /**
     * Types offered for selection, in display order; WORLD_LHI and NONE are left out, and the
     * cached names follow this order.
     */
    private static Type[] selectableTypes = new Type[] {
            Type.CLASSIC,
            Type.CLASSIC_LOW_12,
            Type.WORLD,
            Type.WORLD_LOW_12,
            Type.STATED
    };

    public enum Type { CLASSIC, CLASSIC_LOW_12, WORLD, WORLD_LHI, WORLD_LOW_12, STATED, NONE }

    protected StatedHandicap        stated          = new StatedHandicap();
    protected USGAClassicHandicap   classic         = new USGAClassicHandicap();
    protected USGAClassicHandicap   classicLow12    = new USGAClassicHandicap();
    protected USGAWorldHandicap     world           = new USGAWorldHandicap();
    protected USGAWorldHandicap     worldLHI        = new USGAWorldHandicap();
    protected USGAWorldHandicap     worldLow12      = new USGAWorldHandicap();
    /**
     * Returned for NONE; a default StatedHandicap holds INVALID_HANDICAP, so isDefined is false.
     */
    protected Handicap              empty           = new StatedHandicap();

    public Handicap getByType(Type type) {
        switch (type) {
            case STATED:        return stated;
            case CLASSIC:       return classic;
            case CLASSIC_LOW_12:return classicLow12;
            case WORLD:         return world;
            case WORLD_LHI:     return worldLHI;
            case WORLD_LOW_12:  return worldLow12;
        }
        return empty;
    }

    public static String getDisplayNameForType(Type type) {
        switch (type) {
            case STATED:        return "Stated Handicap";
            case CLASSIC:       return "Classic Handicap";
            case CLASSIC_LOW_12:return "Classic Handicap - Low 12";
            case WORLD:         return "World Handicap";
            case WORLD_LHI:     return "World Handicap - LHI";
            case WORLD_LOW_12:  return "World Handicap - Low 12";
        }
        return "";
    }

    public HandicapSet(StatedHandicap stated_handicap, List<Score> scores) {
        setStatedHandicap(stated_handicap);
        List<Score> active_sorted_scores = Handicap.getActiveSortedScores(scores);
        // Both calculators read the same sorted list and write into these fields; an empty list
        // returns early and leaves them undefined.
        USGAClassicHandicap.calculate(active_sorted_scores, classic, classicLow12);
        USGAWorldHandicap.calculate(active_sorted_scores, world, worldLHI, worldLow12);
    }

    public static Type[] getSelectableTypes() { return selectableTypes; }

    public static List<String> getSelectableTypeNames() {
        if(names == null) {
            names = new ArrayList<>();
            for(Type type : selectableTypes)
                names.add(getDisplayNameForType(type));
        }

        return names;
    }

    /**
     * Same mapping as getByType, with NONE reaching the default branch.
     */
    public Handicap getHandicapForType(Type type) {
        switch (type) {
            case CLASSIC:
                return classic;
            case CLASSIC_LOW_12:
                return classicLow12;
            case WORLD:
                return world;
            case WORLD_LHI:
                return worldLHI;
            case WORLD_LOW_12:
                return worldLow12;
            case STATED:
                return stated;
            default:
                return empty;
        }
    }

    public void setStatedHandicap(StatedHandicap statedHandicap) {
        // Stores a copy, so later changes to the caller's object don't reach this set; a null
        // argument throws NullPointerException in the copy constructor.
        this.stated = new StatedHandicap(statedHandicap);
    }
}
