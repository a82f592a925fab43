/*
 * Holds one program row: its database key, its program id string and its name, all fixed at
 * construction.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table PROGRAM.
 */
public class Program {

    private Long id;
    private String programId;
    private String programName;

    public Program(Long id, String programId, String programName) {
        this.id = id;
        this.programId = programId;
        this.programName = programName;
    }

}
