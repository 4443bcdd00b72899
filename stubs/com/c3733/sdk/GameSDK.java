package com.c3733.sdk;

import android.app.Activity;
import android.util.Log;

import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;

import java.util.UUID;

/**
 * Stand-in for the 3733 channel SDK (sign-in and billing), which no registry serves. It shows no
 * screen and reaches no server: init answers ok, login answers with the local account and a fresh
 * token, pay answers unpaid, exit answers as a player who confirms. Only a test's own call changes
 * an answer, for the next call only.
 */
public final class GameSDK {
    private static final String TAG = "GameSDK";
    private static final String LOCAL_ACCOUNT = "local";

    private static GameSDK sdk;

    private OnLogoutNotifyListener logoutListener;
    private String initFailure;
    private String loginError;
    private boolean loginCancel;
    private boolean stayInGame;
    private boolean paid;

    public static GameSDK defaultSDK() {
        if (sdk == null) {
            sdk = new GameSDK();
        }
        return sdk;
    }

    public void init(Activity activity, OnInitListener listener) {
        Log.i(TAG, "init");
        String failure = initFailure;
        initFailure = null;
        if (failure == null) {
            listener.initSuccess();
        } else {
            listener.initFailure(failure);
        }
    }

    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, OnLoginListener listener) {
        Log.i(TAG, "login");
        String error = loginError;
        boolean cancel = loginCancel;
        loginError = null;
        loginCancel = false;
        if (error != null) {
            listener.loginError(error);
        } else if (cancel) {
            listener.loginCancel();
        } else {
            listener.loginSuccess(new LoginCallback(LOCAL_ACCOUNT, UUID.randomUUID().toString()));
        }
    }

    public void logout() {
        Log.i(TAG, "logout");
    }

    public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
        Log.i(TAG, "pay " + params);
        boolean answerPaid = paid;
        paid = false;
        if (answerPaid) {
            listener.paySuccess(new PaymentInfo());
        } else {
            listener.payError("unpaid");
        }
    }

    public void exit(Activity activity, OnExitListener listener) {
        Log.i(TAG, "exit");
        boolean stay = stayInGame;
        stayInGame = false;
        if (stay) {
            listener.onBackGame();
        } else {
            listener.onExit();
        }
    }

    /** Test only: the next init fails with this message. */
    public void failNextInit(String message) {
        initFailure = message;
    }

    /** Test only: the next login answers an error with this message. */
    public void failNextLogin(String message) {
        loginError = message;
    }

    /** Test only: the player cancels the next login. */
    public void cancelNextLogin() {
        loginCancel = true;
    }

    /** Test only: the player stays in the game at the next exit prompt. */
    public void stayOnNextExit() {
        stayInGame = true;
    }

    /** Test only: the next pay is paid. */
    public void payNext() {
        paid = true;
    }

    /** Test only: the SDK ends the session and tells the game. */
    public void signalLogout() {
        logout();
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }
}
