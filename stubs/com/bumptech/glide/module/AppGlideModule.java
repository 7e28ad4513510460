// Stand-in for Glide's AppGlideModule (the app's ParsnipGlideModule extends it): the default
// configuration, nothing to apply.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
