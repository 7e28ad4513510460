// Stand-in for Glide's BitmapTransformation: a transformation kept by request options; nothing here subclasses it.
package com.bumptech.glide.load.resource.bitmap;

public abstract class BitmapTransformation {
}
