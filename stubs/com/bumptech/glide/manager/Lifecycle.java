// Stand-in for Glide's manager Lifecycle: only a constructor parameter type of RequestManager.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
