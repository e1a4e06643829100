// Stand-in for the Hyphenate SDK's EMClient: no IM server; any non-empty user name and password log in
// (user names are kept in lower case).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMCallManager callManager = new EMCallManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Only rejects empty input and registers nothing, unlike the SDK, which creates the account on
     * the server.
     */
    public void createAccount(String username, String password) throws HyphenateException {
        if (isEmpty(username) || isEmpty(password)) throw new HyphenateException(101, "invalid user name or password");
    }

    public void login(String username, String password, EMCallBack callback) {
        if (isEmpty(username) || isEmpty(password)) {
            callback.onError(101, "invalid user name or password");
            return;
        }
        currentUser = username.toLowerCase();
        callback.onSuccess();
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Stores no nickname; the result only tells whether someone is logged in.
     */
    public boolean updateCurrentUserNick(String nick) {
        return isConnected();
    }

    String getCurrentUser() {
        return currentUser;
    }

    public EMCallManager callManager() { return callManager; }
    public EMChatManager chatManager() { return chatManager; }
    public EMGroupManager groupManager() { return groupManager; }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
