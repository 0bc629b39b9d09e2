/*
 * Holds one static table of eight integer identifiers, fixed at class load.
 */
package app.di;

public abstract class AttrIds {
    public static final int[] themeAttrs = {
            2130969088, 2130969089, 2130969513, 2130969523, 2130969715,
            2130969716, 2130969717, 2130969718
    };
}
