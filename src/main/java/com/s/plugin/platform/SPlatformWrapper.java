/*
 * Connects the game to a store platform's GameSDK by overriding PlatformBase hooks. initSdk shows
 * a splash image from assets, starts SDK init and registers a logout listener, and its callbacks
 * report back through onSdkInitSuccess or onSdkInitFailed. doLogin, pay2 and doExit forward to the
 * SDK, on the UI thread where needed, and turn each SDK callback into a PlatformBase result such
 * as onLoginSuccess, onPayFailed or onExitConfirmed. An SDK-side logout and doAccountSwitch both
 * clear the user and then start a new login.
 */
package com.s.plugin.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.model.ErrorMessages;
import com.s.plugin.platform.model.PayOrder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 3733平台
 */
public final class SPlatformWrapper extends PlatformBase {
    @Override
    public String getPlatformId() {
        return "3733";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "1.0.0";
    }

    @Override
    protected void initSdk() {
        // This guard makes initSdk run once; later calls, such as one from doLogin before init
        // finishes, return at once.
        if (sdkInitStarted) {
            return;
        }

        sdkInitStarted = true;

        // 闪屏界面
        InputStream inputStream = null;

        try {
            // A missing splash.png is not fatal: the IOException is printed, inputStream stays
            // null and the splash step is skipped.
            inputStream = getActivity().getAssets().open("splash.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {
            Bitmap bp = BitmapFactory.decodeStream(inputStream);
            try {
                // The stream is closed right after decoding because the Bitmap no longer needs it.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            final ImageView imageView = new ImageView(getActivity());
            imageView.setImageBitmap(bp);
            // The image is layered over the existing content with the window's layout attributes,
            // so it covers the game screen.
            getActivity().addContentView(imageView,
                    getActivity().getWindow().getAttributes());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // new Handler() binds to the calling thread's Looper, so initSdk must run on a Looper
            // thread; the splash is hidden after 3000 ms whatever the state of SDK init.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    imageView.setVisibility(View.GONE);
                }
            }, 3000);
        }

        GameSDK.defaultSDK().init(getActivity(),
                new OnInitListener() {
                    @Override
                    public void initSuccess() {
                        onSdkInitSuccess();
                    }

                    @Override
                    public void initFailure(String message) {
                        onSdkInitFailed(ErrorMessages.initFailed(message));
                    }
                });

        // When the SDK reports a logout, the cached user is dropped and login starts again.
        GameSDK.defaultSDK().registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
            @Override
            public void onLogout() {
                clearUser();
                doLogin();
            }
        });
    }

    @Override
    public void doLogin() {
        super.doLogin();

        // Records that a login was asked for, even when the branch below only starts init.
        loginRequested = true;

        // Before init has succeeded, this call only starts initSdk, which does nothing if init has
        // already started, and does not open the login UI.
        if (!sdkInitialized) {
            initSdk();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSDK.defaultSDK().login(getActivity(),
                            new OnLoginListener() {
                        @Override
                        public void loginSuccess(LoginCallback loginCallback) {
                            // The SDK's mem_id and user_token are passed on under the keys uid and
                            // token.
                            Map<String, String> userInfo = new HashMap<>();
                            userInfo.put("uid", loginCallback.mem_id);
                            userInfo.put("token",
                                    loginCallback.user_token);

                            onLoginSuccess(userInfo);
                        }

                        @Override
                        public void loginError(String message) {
                            onLoginFailed(ErrorMessages.loginFailed());
                        }

                        @Override
                        public void loginCancel() {
                            onLoginFailed(ErrorMessages.loginCancelled());
                        }
                    });
                }
            });
        }
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();

        // Order matters: the SDK logs out first, then the local user is cleared, then doLogin
        // opens a fresh login.
        GameSDK.defaultSDK().logout();
        clearUser();
        doLogin();
    }

    @Override
    protected void setDefaultHoverLocation() {
        setHoverLocation(2);
    }

    @Override
    protected void pay2(PayOrder payOrder) {
        // The amount is price times count, so price 6 with count 3 gives 18; ids and the product
        // name go through String.valueOf, and the order id comes from the PayOrder argument.
        final PayParams payParams = new PayParams(
                String.valueOf(roleData.serverId),
                productData.price * productData.count,String.valueOf(roleData.roleId),
                String.valueOf(productData.productId),
                String.valueOf(productData.productName),
                payExtra, String.valueOf(payOrder.orderId));

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An error carries the SDK message into the failure, while a cancel maps to a
                // separate cancelled message.
                GameSDK.defaultSDK().pay(getActivity(), payParams,
                        new OnPaymentListener() {
                    @Override
                    public void paySuccess(PaymentInfo paymentInfo) {
                        onPaySuccess();
                    }

                    @Override
                    public void payError(String message) {
                        onPayFailed(ErrorMessages.payFailed(message));
                    }

                    @Override
                    public void payCancel() {
                        onPayFailed(ErrorMessages.payCancelled());
                    }
                });
            }
        });
    }

    @Override
    public void doExit() {
        super.doExit();

        // onBackGame is empty, so choosing to stay in the game just closes the dialog; only onExit
        // reports a confirmed exit.
        GameSDK.defaultSDK().exit(getActivity(),
                new OnExitListener() {
                    @Override
                    public void onBackGame() {
                    }

                    @Override
                    public void onExit() {
                        onExitConfirmed();
                    }
                });
    }
}
