/*
 * Gives each section of a workout its display data: a round number, a title, a header colour
 * resource and a name colour value. The directions use one grey shared by every set. Rounds 1 to 3
 * carry their number and the same header resource, and every other set carries 0.
 */
package com.belsavan.trxforce.b;

import com.belsavan.trxforce.R;

/**
 * The parts of a workout: header title and background colour resource, and the text colours of
 * its exercise rows.
 */
public enum SetType {
    /**
     * The header colour is a resource id that must be resolved first, while the name colour is
     * already an ARGB value usable as is.
     */
    MOBILITY_SET(0, "Mobility", android.R.color.holo_blue_dark, 0xFF0099CC),
    BENCHMARK_SET(0, "Benchmark", android.R.color.holo_orange_dark, 0xFFFF8800),
    /**
     * Benchmark and Retest share both colours, so only the title tells them apart.
     */
    RETEST_SET(0, "Retest", android.R.color.holo_orange_dark, 0xFFFF8800),
    PLUS_ONE_SET(0, "+1 Challenge", android.R.color.holo_purple, 0xFFAA66CC),
    ROUND_1_SET(1, "Round 1", R.color.workout_section_header_background, 0xFF669900),
    ROUND_2_SET(2, "Round 2", R.color.workout_section_header_background, 0xFF669900),
    ROUND_3_SET(3, "Round 3", R.color.workout_section_header_background, 0xFF669900),
    AC_SET(0, "Agility and Conditioning", android.R.color.holo_red_dark, 0xFFCC0000);

    /**
     * The same for every constant, so it is held once as a static instead of per set.
     */
    private static final int DIRECTIONS_COLOR = 0xFF444444;

    private final int id;
    private final String title;
    private final int headerColorRes;
    private final int nameColor;

    SetType(int id, String title, int headerColorRes, int nameColor) {
        this.id = id;
        this.title = title;
        this.headerColorRes = headerColorRes;
        this.nameColor = nameColor;
    }

    /**
     * The round number, 1 to 3; 0 for the other sets.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Colour resource of the set's header, as SectionHeader takes it.
     */
    public int getHeaderColorRes() {
        return headerColorRes;
    }

    /**
     * Colour value of the exercise names.
     */
    public int getNameColor() {
        return nameColor;
    }

    /**
     * Colour value of the exercise directions.
     */
    public int getDirectionsColor() {
        return DIRECTIONS_COLOR;
    }
}
