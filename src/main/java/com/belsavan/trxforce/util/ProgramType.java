/*
 * Maps each repetition-scheme id to how its rounds repeat and whether it ends with an agility and
 * conditioning set. fromId scans values() for the matching id. Callers then read getRepeatMode and
 * isAcSet; the letters in a constant's name only label the scheme.
 */
package com.belsavan.trxforce.util;

import com.belsavan.trxforce.b.RepeatMode;

/**
 * The repetition schemes, by REPETITION_SCHEME id (the order of Workout.movementCodes). After
 * mobility (m) a workout has rounds 1 to 3, done once (123), each twice in turn (112233) or all
 * again (123123); or a retest (r), a plus-one set (p); ac adds agility and conditioning at the end.
 */
public enum ProgramType {
    M123AC(0, RepeatMode.REPEAT_NONE, true),
    M112233AC(1, RepeatMode.REPEAT_EACH, true),
    M123123AC(2, RepeatMode.REPEAT_ALL, true),
    M123(3, RepeatMode.REPEAT_NONE, false),
    M112233(4, RepeatMode.REPEAT_EACH, false),
    M123123(5, RepeatMode.REPEAT_ALL, false),
    MP(6, RepeatMode.REPEAT_NONE, false),
    MR123(7, RepeatMode.REPEAT_NONE, false),
    MR(8, RepeatMode.REPEAT_NONE, false),
    /**
     * Day one of the program: the benchmark, rounds 1 to 3 and agility and conditioning.
     */
    MR123AC_DAY_ONE(9, RepeatMode.REPEAT_NONE, true);

    /**
     * This is the value fromId matches, not ordinal(); the two agree only because the constants
     * are declared in id order.
     */
    private final int id;
    private final RepeatMode repeatMode;
    private final boolean acSet;

    ProgramType(int id, RepeatMode repeatMode, boolean acSet) {
        this.id = id;
        this.repeatMode = repeatMode;
        this.acSet = acSet;
    }

    /**
     * Throws IllegalArgumentException for an id outside 0 to 9.
     */
    public static ProgramType fromId(int id) {
        // The ids 0 to 9 each appear once, so the first match is the only one.
        for (ProgramType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        // For example, 10 or -1 throws instead of returning null.
        throw new IllegalArgumentException("No repetition scheme " + id);
    }

    /**
     * Whether the workout ends with the agility and conditioning set.
     */
    public boolean isAcSet() {
        return acSet;
    }

    public RepeatMode getRepeatMode() {
        return repeatMode;
    }
}
