/*
 * Shows the consent dialog whose buttons report to an AgreementListener, and checks that every
 * permission in a list has been granted.
 */
package app.module.main.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The agreement dialog shown before first use, and the permission check.
 */
public class CommonUtil {
    public static final String AGREEMENT_TEXT = "欢迎使用！在使用前，请阅读并同意《用户协议》和《隐私政策》：\n"
            + "1. 我们只在本机保存你录入的数据（如倒数日事件和设置），不会上传；\n"
            + "2. 存储权限用于保存数据，电话状态权限用于统计设备，你可以拒绝；\n"
            + "3. 你可以随时在系统设置中撤回授权。\n"
            + "点击“同意”即表示你已阅读并同意以上内容。";

    public static void showAgreementDialog(Activity activity, AgreementListener listener) {
        // The dialog is not cancelable, so back or a tap outside cannot close it; the only way out
        // is a button, which dismisses it and makes exactly one listener call.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(AGREEMENT_TEXT)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> listener.onAgree())
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisagree())
                .show();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission that is not granted; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
