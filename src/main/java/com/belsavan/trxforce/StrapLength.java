/*
 * Holds one strap length row, fixed at construction. Both getText and getName return the short
 * description, one for each place it is shown, and the long text comes only from getDescription.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table STRAP_LENGTH.
 */
public class StrapLength {

    private Long id;
    private Integer displayOrder;
    private Integer lengthTag;
    private String lengthDescription;
    private String lengthLongDescription;

    public StrapLength(Long id, Integer displayOrder, Integer lengthTag, String lengthDescription, String lengthLongDescription) {
        this.id = id;
        this.displayOrder = displayOrder;
        this.lengthTag = lengthTag;
        this.lengthDescription = lengthDescription;
        this.lengthLongDescription = lengthLongDescription;
    }

    /** The short description, shown as an exercise's strap adjustment. */
    public String getText() {
        return lengthDescription;
    }

    /** The short description, shown as the name in the length key. */
    public String getName() {
        return lengthDescription;
    }

    /**
     * The long text, which neither short getter returns. It is null when the stored column is
     * null.
     */
    public String getDescription() {
        return lengthLongDescription;
    }

}
