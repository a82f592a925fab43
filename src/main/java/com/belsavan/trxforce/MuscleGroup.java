/*
 * Holds one muscle group row from the workout database, set only through the constructor. getId
 * returns the key and getName returns the groupName column.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table MUSCLE_GROUP.
 */
public class MuscleGroup {

    private Long id;
    private Integer displayOrder;
    private Integer groupTag;
    private String groupName;

    public MuscleGroup(Long id, Integer displayOrder, Integer groupTag, String groupName) {
        this.id = id;
        this.displayOrder = displayOrder;
        this.groupTag = groupTag;
        this.groupName = groupName;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return groupName;
    }

}
