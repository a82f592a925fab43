/*
 * Holds one timer row from the workout database. The getters hand out the lead-in, set count, rest
 * and set seconds as boxed Integers, and getName turns the set count and set seconds into a short
 * label.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table TIMER.
 * Lead-in, then numberOfSets times timerSeconds on and restSeconds rest.
 */
public class Timer {

    private Long id;
    private Integer leadInSeconds;
    private Integer numberOfSets;
    private Integer restSeconds;
    private Integer timerSeconds;
    private Integer timerTag;

    public Timer(Long id, Integer leadInSeconds, Integer numberOfSets, Integer restSeconds, Integer timerSeconds, Integer timerTag) {
        this.id = id;
        this.leadInSeconds = leadInSeconds;
        this.numberOfSets = numberOfSets;
        this.restSeconds = restSeconds;
        this.timerSeconds = timerSeconds;
        this.timerTag = timerTag;
    }

    public Integer getLeadInSeconds() {
        return leadInSeconds;
    }

    public Integer getNumberOfSets() {
        return numberOfSets;
    }

    public Integer getRestSeconds() {
        return restSeconds;
    }

    public Integer getTimerSeconds() {
        return timerSeconds;
    }

    /**
     * The label of an exercise entry timed by this timer: "3 x 30 sec" for several sets, "45 sec"
     * for one.
     */
    public String getName() {
        // Example: 3 sets of 30 seconds gives "3 x 30 sec", while 1 set of 45 seconds, or 0 sets,
        // gives "45 sec". A null numberOfSets throws NullPointerException at intValue.
        if (numberOfSets.intValue() > 1) {
            // %d formats the boxed Integers directly, and a null timerSeconds prints as the text
            // null.
            return String.format("%d x %d sec", numberOfSets, timerSeconds);
        }
        return String.format("%d sec", timerSeconds);
    }

}
