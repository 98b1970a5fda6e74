/*
 * Runs a first start end to end and prints the visible texts of each screen, walking each view
 * tree depth-first. launch() builds SplashActivity from a launcher intent and is shared with
 * SplashTest. The test accepts through Ui.tap, answers the permission request in the system's
 * place, then advances the main looper two seconds before taking the started MainActivity through
 * Ui.next.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start as a user meets it, printing each screen's texts: the launcher SplashActivity,
 * the agreement on the first start, the permission request, then MainActivity. README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    static void print(String screen, View view) {
        System.out.println("== " + screen);
        // Prints a header line, then every nonempty text under the view.
        printTexts(view);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE prunes its whole subtree, so children of a hidden group never
        // print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print as well, while empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static ActivityController<SplashActivity> launch() {
        // A MAIN plus LAUNCHER intent starts the activity as the home screen would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, postCreate, resume and visible, so the agreement dialog is
        // already showing when this returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    @Test
    public void firstStartAgreesAndOpensMainOnce() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        print("SplashActivity", splash.getWindow().getDecorView());

        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        print("Agreement dialog", agreement.getWindow().getDecorView());
        Ui.tap(agreement.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive tap alone brings the SDK up, with no idling needed.
        assertTrue(App.getInstance().initFinished);

        // The system asks for the permissions and answers with the user's grants.
        assertEquals(splash.permissions[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity, and reading it here
        // also removes it, so Ui.next below gets MainActivity rather than this request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        System.out.println("== Permission request (1315): granted");
        // Granting in the shadow application makes later permission checks pass, which the result
        // callback alone would not do.
        shadowOf(splash.getApplication()).grantPermissions(splash.permissions);
        // Three grant results are given, one for each entry the test expects in
        // splash.permissions.
        splash.onRequestPermissionsResult(1315, splash.permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Two seconds of main-looper time let the delayed step to MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity main = Ui.next(splash, MainActivity.class);
        // Ui.next consumed MainActivity's intent, so a null here means main was opened only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        print("MainActivity", main.getWindow().getDecorView());
        controller.destroy();
    }
}
