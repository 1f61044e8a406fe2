// A small stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the
// app's call in SRApp: Fragmentation.builder().stackViewMode(int).debug(boolean).install().
package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentManager;

public class Fragmentation {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean debug;

        /** Mode of the floating fragment-stack debug view; this stand-in draws no such view. */
        public Builder stackViewMode(int mode) {
            return this;
        }

        /** In debug mode the androidx FragmentManager logs every transaction. */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public void install() {
            FragmentManager.enableDebugLogging(debug);
        }
    }
}
