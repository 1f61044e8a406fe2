// A small stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the
// app's calls: the type that loadRootFragment, loadMultipleRootFragment, start and findFragment take.
// Every implementation is an androidx Fragment (SupportFragment).
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /**
     * Called each time the fragment becomes visible to the user.
     */
    void onSupportVisible();
}
