/*
 * Plain constants with no fields. REPEAT_EACH has ordinal 0 and REPEAT_NONE has ordinal 2.
 */
package com.belsavan.trxforce.b;

/**
 * How the rounds of a workout repeat: each round twice in turn (112233), all rounds again
 * (123123), or once only (123).
 */
public enum RepeatMode {
    REPEAT_EACH,
    REPEAT_ALL,
    REPEAT_NONE
}
