// Stand-in for the Hyphenate SDK's EMMessage: a text message with attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    final String text, to;
    final Map<String, Object> attributes = new HashMap<>();

    EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, to);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }
}
