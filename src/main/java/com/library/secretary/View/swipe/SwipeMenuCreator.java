/*
 * Implementations fill the SwipeMenu they are given, for instance through addMenuItem.
 */
package com.library.secretary.View.swipe;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
