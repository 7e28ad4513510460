// Stand-in for Glide's DataSource: where a loaded resource came from (this stand-in reads local sources only).
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL
}
