package com.brilavio.parsnip.Misc;

import com.bumptech.glide.module.AppGlideModule;

// Uses the default Glide configuration
public class ParsnipGlideModule extends AppGlideModule {
}
