/*
 * Holds one workout type row, fixed at construction. Only the instructions are exposed, through
 * getDirections. The description has no getter.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table WORKOUT_TYPE.
 */
public class WorkoutType {

    private Long id;
    private String workoutDescription;
    private String workoutInstructions;

    public WorkoutType(Long id, String workoutDescription, String workoutInstructions) {
        this.id = id;
        this.workoutDescription = workoutDescription;
        this.workoutInstructions = workoutInstructions;
    }

    /** The instructions shown above a workout of this type. */
    public String getDirections() {
        return workoutInstructions;
    }

}
