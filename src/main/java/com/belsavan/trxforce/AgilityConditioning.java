/*
 * Holds one agility and conditioning drill read from the workout database. All values are set once
 * by the constructor and never changed afterwards. The getters expose the key, the name, the
 * instructions and the diagram file name.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table AGILITY_CONDITIONING.
 */
public class AgilityConditioning {

    private Long id;
    private Integer displayOrder;
    private String diagramName;
    private String execute;
    private String instructions;
    private String name;
    private String setup;

    /**
     * Takes every column value as given and checks none of them, so any argument may be null.
     */
    public AgilityConditioning(Long id, Integer displayOrder, String diagramName, String execute, String instructions, String name, String setup) {
        this.id = id;
        this.displayOrder = displayOrder;
        this.diagramName = diagramName;
        this.execute = execute;
        this.instructions = instructions;
        this.name = name;
        this.setup = setup;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** File name of the drill diagram under images/ in the assets. */
    public String getDiagramName() {
        return diagramName;
    }

    public String getInstructions() {
        return instructions;
    }

}
