/*
 * Holds one repetition scheme row from the workout database: a key, a tag and a description, all
 * fixed at construction. Only the key has a getter.
 */
package com.belsavan.trxforce;

/**
 * Entity mapped to table REPETITION_SCHEME.
 */
public class RepetitionScheme {

    private Long id;
    private Integer schemeTag;
    private String schemeDescription;

    public RepetitionScheme(Long id, Integer schemeTag, String schemeDescription) {
        this.id = id;
        this.schemeTag = schemeTag;
        this.schemeDescription = schemeDescription;
    }

    public Long getId() {
        return id;
    }

}
