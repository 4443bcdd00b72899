/*
 * Hosts an Egret game in a native activity and bridges it to the SYSDK plugin framework. onCreate
 * builds the launcher views and initializes the SDK with a fixed config. It then exposes
 * FunsContact to page script as extraGo, starts loading the runtime and installs a listener that
 * turns SDK result codes into actions. Script calls flow through FunsContact into SYSDKPlatform,
 * and results flow back through javaCallJs into the page's callResults function. Every lifecycle
 * override calls super first and then forwards to SPluginWrapper.
 */
package org.egret.launcher.ssssSYandroidYS;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.ssss.R;

import java.util.HashMap;
import java.util.Map;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.launcher.egretwebview.EgretWebView;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NativeActivity {

    /**
     * Created in onCreate just before initView registers it on the webview under the name extraGo.
     */
    public FunsContact extraGo;
    /**
     * Taken as the first child of rootLayout after launcher.initViews. It stays null until
     * onCreate sets it, which the logout branch checks for.
     */
    public EgretWebView webview;

    private final String token = "YOUR_EGRET_RUNTIME_TOKEN";
    private final boolean showFPS = false;
    private FrameLayout rootLayout = null;
    /**
     * Built during construction on the main thread, so its posted runtime retries run there.
     */
    private Handler handler = new Handler();

    private void initData() {
    }

    /**
     * Needs extraGo and webview to be set; onCreate assigns both immediately before calling this.
     */
    private void initView() {
        webview.addJavascriptInterface(extraGo, "extraGo");
    }

    /**
     * data is turned into text with String.valueOf and then JSONObject.quote, so callResults
     * receives a quoted JSON string, not an object. For example, {"state":"0","type":"openSound"}
     * becomes callResults ("{\"state\":\"0\",\"type\":\"openSound\"}"). post queues the loadUrl on
     * the webview's thread, which lets SDK callbacks and lifecycle methods call this.
     */
    private void javaCallJs(final Object data) {
        webview.post(new Runnable() {
            public void run() {
                webview.loadUrl("javascript:callResults (" + JSONObject.quote(String.valueOf(data)) + ")");
            }
        });
    }

    /**
     * Registers the callNative channel. Each message is logged and answered with the same fixed
     * callJS reply, whatever it contained.
     */
    private void setExternalInterfaces() {
        launcher.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                launcher.callExternalInterface("callJS", "message from native");
            }
        });
    }

    /**
     * Only writes the text to the log; no dialog is shown.
     */
    private void showMSGDialog(String msg) {
        Log.i("FUNS:", "showMSGDialog Msg:" + msg);
    }

    /**
     * The positive button dismisses the dialog, releases the SDK plugins and then kills the
     * process, ending the app without the normal finish path. The negative button only dismisses.
     */
    public void dialog_Exit(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("确定要退出游戏吗?");
        builder.setTitle("提示");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SYSDK.getInstance().release();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
        );

        builder.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SPluginWrapper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The activity's default back handling runs before the plugins are notified.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SPluginWrapper.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SPluginWrapper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, since rootLayout comes from the activity_main layout.
        rootLayout = findViewById(R.id.rootLayout);

        // initViews has to run before webview is read out of rootLayout further down.
        launcher.initViews(rootLayout);
        setExternalInterfaces();

        //初始化SDK
        SYSDK.getInstance().setDebug(false);
        // setDebug is applied before init. init throws on a null map, so a map is always built and
        // filled here.
        Map<String, String> cfg = new HashMap<String, String>();
        cfg.put("name", "三生三世");
        cfg.put("shortName", "ssss");
        cfg.put("direction", "0");
        SYSDK.getInstance().init(MainActivity.this, cfg);



        // Must exist before initView, which hands it to addJavascriptInterface.
        extraGo = new FunsContact();
        // The cast expects the launcher to have placed an EgretWebView as child 0; any other first
        // child throws ClassCastException here.
        webview = (EgretWebView) rootLayout.getChildAt(0);
        initView();
        initData();

        launcher.closeLoadingViewAutomatically = 1;
        launcher.clearGameCache = 0;
        launcher.logLevel = 0;
        // Only two launcher states act. retryRequestingRuntime reloads the runtime with the same
        // token after a 1000 ms delay on handler, and loadingGame starts it with
        // startRuntime(false). Every other state is ignored.
        progressCallback = new NativeCallback() {
            @Override
            public void onCallback(String info, int progress) {
                switch (info) {
                    case "requestingRuntime":
                        break;
                    case "loadingRuntime":
                        break;
                    case "loadRuntimeFailed":
                        break;
                    case "retryRequestingRuntime":
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                launcher.loadRuntime(token);
                            }
                        }, 1000);
                        break;
                    case "gameStarted":
                        break;
                    case "loadingGame":
                        launcher.startRuntime(false);
                        break;
                    default:
                        break;
                }
            }
        };


        // Starts the load whose progress is reported through progressCallback.
        launcher.loadRuntime(token);

        // Every branch sets the log text, and codes 3, 4, 5, 7, 9, 10 and 13 also act. Codes 11,
        // 12 and unknown codes leave msg null, which is logged as msg:null.
        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
            @Override
            public void onCallBack(int code, Map<String, String> result) {
                String msg = null;
                Log.i("FUNS:", code + ":" + (result != null ? result.toString() : null));
                switch (code) {
                    case 1:
                        msg = "初始化成功";
                        break;

                    case 2:
                        msg = "初始化失败";
                        break;
                    case 3:
                        msg = "登录成功";
                        // A successful login reaches the page as a loginResult JSON, with userId
                        // mapped to uid, token to token and platformId to pf. This reads result
                        // directly, so this code needs a non-null map.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("state", "0");
                            jsonObject.put("type", "loginResult");
                            jsonObject.put("uid", result.get("userId"));
                            jsonObject.put("token", result.get("token"));
                            jsonObject.put("pf", result.get("platformId"));
                            javaCallJs(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        msg = "登录失败";
                        // A failed login immediately starts another login, so each failure reopens
                        // it.
                        SYSDKPlatform.getInstance().doLogin();
                        break;
                    case 5:
                        msg = "账号注销成功";
                        // On logout, the webview's history and cache are cleared and the page is
                        // reloaded.
                        if (webview != null) {
                            webview.clearHistory();
                            webview.clearCache(true);
                            webview.reload();
                        }
                        break;
                    case 7:
                        msg = "支付成功";
                        showMSGDialog("支付成功");
                        break;
                    case 8:
                        msg = "支付失败";
                        break;
                    case 13:
                        msg = "防成谜查询成功";
                        showMSGDialog("防成谜查询成功");
                        break;
                    case 14:
                        msg = "防成谜查询失败";
                        break;
                    case 9:
                        msg = "第三方平台退出";
                        showMSGDialog("第三方平台退出");
                        // Platform exit ends the process at once, without the confirmation that
                        // code 10 uses.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    case 6:
                        msg = "帐号切换失败";
                        break;
                    case 10:
                        msg = "游戏退出";
                        showMSGDialog("游戏退出");
                        // Game exit asks for confirmation; only the positive button releases the
                        // SDK and kills the process.
                        dialog_Exit(MainActivity.this);
                        break;
                    case 11:
                    case 12:
                        break;
                    default:
                        break;
                }
                Log.i("FUNS:", "msg:" + msg + "\t result:" + (result != null ? result.toString() : null));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPluginWrapper.onDestroy();
        Log.i("FUNS:", "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of back or home (repeat count 0) triggers doExit, so holding the
        // key does not repeat the request.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            SYSDKPlatform.getInstance().doExit();
        }

        // Every key returns false, and super.onKeyDown is never called.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SPluginWrapper.onNewIntent(intent);
        Log.i("FUNS:", "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SPluginWrapper.onPause();
        Log.i("FUNS:", "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SPluginWrapper.onRestart();
        Log.i("FUNS:", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPluginWrapper.onResume();
        Log.i("FUNS:", "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SPluginWrapper.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SPluginWrapper.onStart();
        Log.i("FUNS:", "onStart");
        // Each time the activity starts, the page is told to resume sound with an openSound
        // message; onStop sends the matching closeSound.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", "0");
            jsonObject.put("type", "openSound");
            javaCallJs(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SPluginWrapper.onStop();
        Log.i("FUNS:", "onStop");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", "0");
            jsonObject.put("type", "closeSound");
            javaCallJs(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SPluginWrapper.onWindowFocusChanged(hasFocus);
    }

    /**
     * Methods marked JavascriptInterface are callable from page script through the extraGo name.
     * They run on a WebView background thread, not the main thread, and each forwards to
     * SYSDKPlatform.
     */
    class FunsContact {
        @JavascriptInterface
        public void game_login() {
            SYSDKPlatform.getInstance().doLogin();
            Log.i("FUNS:", "game_login:");
        }

        @JavascriptInterface
        public void onRoleLevelUpgrade(int level) {
            SYSDKPlatform.getInstance().onRoleLevelUpgrade(level);
            Log.i("FUNS:", "onRoleLevelUpgrade:" + level);
        }

        @JavascriptInterface
        public void pay(String productId, String productName, String productDesc, String productPrice,
                        String productType, String coinName, String coinRate, String extendInfo,
                        String roleId, String roleName, String zoneId, String zoneName, String partyName,
                        String level, String vipLevel, String balance) {

            // The sixteen string arguments are repackaged under the SDK's key names. productCount
            // is fixed at 1, level is stored as roleLevel and vipLevel as roleVipLevel; all values
            // are passed as strings.
            Map<String, String> payInfo = new HashMap<String, String>();

            payInfo.put("productId", productId);
            payInfo.put("productName", productName);
            payInfo.put("productDesc", productDesc);
            payInfo.put("productPrice", productPrice);
            payInfo.put("productCount", "1");
            payInfo.put("productType", productType);
            payInfo.put("coinName", coinName);
            payInfo.put("coinRate", coinRate);
            payInfo.put("extendInfo", extendInfo);
            payInfo.put("roleId", roleId);
            payInfo.put("roleName", roleName);
            payInfo.put("zoneId", zoneId);
            payInfo.put("zoneName", zoneName);
            payInfo.put("partyName", partyName);
            payInfo.put("roleLevel", level);
            payInfo.put("roleVipLevel", vipLevel);
            payInfo.put("balance", balance);
            Log.i("FUNS:", "pay:" + payInfo.toString());
            SYSDKPlatform.getInstance().doPay(payInfo);
        }

        @JavascriptInterface
        public void setRoleInfo(String roleId,String roleName,String zoneId,String zoneName,String partyName,String level,String vipLevel,String balance,String isNewRole) {
            // Uses the same role key mapping as pay, plus isNewRole, which is passed through as a
            // string.
            Map<String, String> roleInfo = new HashMap<String, String>();

            roleInfo.put("roleId", roleId);
            roleInfo.put("roleName", roleName);
            roleInfo.put("zoneId", zoneId);
            roleInfo.put("zoneName", zoneName);
            roleInfo.put("partyName", partyName);
            roleInfo.put("roleLevel", level);
            roleInfo.put("roleVipLevel", vipLevel);
            roleInfo.put("balance", balance);
            roleInfo.put("isNewRole", isNewRole);

            SYSDKPlatform.getInstance().setRoleInfo(roleInfo);
            Log.i("FUNS:", "setRoleInfo:" + roleInfo.toString());
        }
    }
}
