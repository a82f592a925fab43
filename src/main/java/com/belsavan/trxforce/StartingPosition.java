/*
 * Holds one starting-position row fixed at construction. getText returns the positionDescription
 * column, and the tag has no getter.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table STARTING_POSITION.
 */
public class StartingPosition {

    private Long id;
    private Integer positionTag;
    private String positionDescription;

    public StartingPosition(Long id, Integer positionTag, String positionDescription) {
        this.id = id;
        this.positionTag = positionTag;
        this.positionDescription = positionDescription;
    }

    public String getText() {
        return positionDescription;
    }

}
