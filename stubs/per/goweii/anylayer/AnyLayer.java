// A small stand-in for the AnyLayer library (per.goweii.anylayer), written from the app's calls:
// AnyLayer.dialog(context) makes a dialog layer.
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
