// Stand-in for Glide's RequestManagerTreeNode: only a constructor parameter type of RequestManager.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
