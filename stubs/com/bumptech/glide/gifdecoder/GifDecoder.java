// Stand-in for Glide's GifDecoder: only named as a model type by the generated GlideRequest; no loader takes it.
package com.bumptech.glide.gifdecoder;

public interface GifDecoder {
}
