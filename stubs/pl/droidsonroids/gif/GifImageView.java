// Stand-in for the gif library's GifImageView, whose decoder is native Android code that cannot
// load on the JVM: a plain ImageView, which shows a gif's first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    /**
     * Only this constructor exists here; the library also has XML-inflation constructors.
     */
    public GifImageView(Context context) {
        super(context);
    }
}
