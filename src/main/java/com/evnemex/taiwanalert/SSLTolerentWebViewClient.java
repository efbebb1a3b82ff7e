/*
 * Supplies a WebViewClient that, on any SSL certificate error, shows a dialog from the given
 * Activity whose two buttons both cancel the load through the SslErrorHandler.
 */
package com.evnemex.taiwanalert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SSLTolerentWebViewClient extends WebViewClient  {
    /**
     * Used only as the context for the AlertDialog, so it must be a live Activity when an SSL
     * error arrives.
     */
    Activity act = null;

    public SSLTolerentWebViewClient(Activity actSource) {
        act = actSource;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // 憑證未通過驗證時不繼續連線,只告知使用者
        AlertDialog.Builder sslAlertDialog = new AlertDialog.Builder(act);
        sslAlertDialog.setMessage("提示:連線目標SSL連線憑證未完成第三方認證,不進行此HTTPS網頁連線!!");
        sslAlertDialog.setPositiveButton("確定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        // The negative button does the same as the positive one; either choice calls
        // handler.cancel(), so the page never loads past the error.
        sslAlertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = sslAlertDialog.create();
        dialog.show();

    }
}
