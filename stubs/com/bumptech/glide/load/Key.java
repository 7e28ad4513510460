// Stand-in for Glide's Key: a request signature kept by the options.
package com.bumptech.glide.load;

public interface Key {
}
