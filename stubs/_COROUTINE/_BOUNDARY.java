// Stand-in for Glide's AppGlideModule (the app's ParsnipGlideModule extends it under this name): the default
// configuration, nothing to apply.
package _COROUTINE;

public class _BOUNDARY {
}
