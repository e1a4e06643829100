// Stand-in for the Hyphenate SDK's EMGroupManager (no groups).
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
