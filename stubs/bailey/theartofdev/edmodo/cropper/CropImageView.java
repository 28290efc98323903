package bailey.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper library's view, which Maven does not serve: it shows the bitmap it
 * is given and offers no cropping.
 */
public class CropImageView extends ImageView {

    /**
     * Only the inflation constructor exists here; the library also has CropImageView(Context).
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
