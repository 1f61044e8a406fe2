// A small stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the
// app's call in SRApp: Fragmentation.builder().stackViewMode(int).debug(boolean).install().
package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentManager;

public class Fragmentation {

    private static volatile Fragmentation sDefault;

    /**
     * Mode of the floating fragment-stack debug view; 0 shows none. This stand-in keeps the value
     * but draws no such view.
     */
    private final int stackViewMode;
    /**
     * In debug mode the androidx FragmentManager logs every transaction.
     */
    private final boolean debug;

    private Fragmentation(Builder builder) {
        stackViewMode = builder.stackViewMode;
        debug = builder.debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int stackViewMode;
        private boolean debug;

        public Builder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Makes this configuration the app-wide one.
         */
        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sDefault = new Fragmentation(this);
                FragmentManager.enableDebugLogging(sDefault.debug);
                return sDefault;
            }
        }
    }
}
