// Stand-in for the Hyphenate SDK's EMChatManager: no chat server; sent messages are kept here.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    final List<EMMessage> sent = new ArrayList<>();

    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        sent.add(message);
    }
}
