package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's login answer (see GameSDK): the member id and its token.
 */
public final class LoginCallback {
    public final String mem_id;
    public final String user_token;

    public LoginCallback(String memId, String userToken) {
        mem_id = memId;
        user_token = userToken;
    }
}
