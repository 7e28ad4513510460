package com.brilavio.parsnip.Misc;

import _COROUTINE._BOUNDARY;

// Uses the default Glide configuration
public class ParsnipGlideModule extends _BOUNDARY {
}
