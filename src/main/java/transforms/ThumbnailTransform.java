package transforms;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Thumbnail shape of the article rows: the image cropped from its centre to the requested size.
 */
public final class ThumbnailTransform extends CenterCrop {
}
