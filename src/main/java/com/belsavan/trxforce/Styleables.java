package com.belsavan.trxforce;

/**
 * Styleable arrays read by the custom widgets.
 */
public final class Styleables {

    public static final class TextViewStyleable {
        /**
         * The TextView styleable of res/values/attrs.xml; index 0 is the font name.
         */
        public static final int[] TextView = R.styleable.TextView;
    }
}
