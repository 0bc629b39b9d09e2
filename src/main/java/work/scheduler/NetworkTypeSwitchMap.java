/*
 * Lookup table from each WorkManager NetworkType ordinal to a case number from 1 to 5, so switches
 * over NetworkType can use fixed int labels instead of ordinals.
 */
package work.scheduler;

import androidx.work.NetworkType;

public abstract class NetworkTypeSwitchMap {
    /**
     * Sized to the runtime count of NetworkType constants; any constant not assigned below stays
     * 0, which matches no case label.
     */
    public static final int[] $SwitchMap$androidx$work$NetworkType = new int[NetworkType.values().length];

    // Each constant is mapped separately so that one missing at runtime does not stop the rest.
    static {
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
