/*
 * Robolectric tests for the tax flow, which runs from the start card through the salary screen and
 * the deduction screen to the result screen. The tests check the final result text, the validation
 * toasts and the exit dialog. result fills in a salary plus the second screen's deduction and
 * donation, leaves every other field empty, and returns the result text.
 */
package com.raldator.tax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.Ui.next;
import static com.vr9.cv62.tvl.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.modules.tax.util.TaxUtils;

@RunWith(RobolectricTestRunner.class)
public class TaxFlowTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static TaxMainActivity openInputScreen() {
        // The start card must show tvSecurity before it is used.
        TaxActivity card = Robolectric.buildActivity(TaxActivity.class).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvSecurity).getVisibility());
        tap(card, R.id.cl_tax_start_count);
        return next(card, TaxMainActivity.class);
    }

    private static String result(String salary, String deduct, String donation) {
        TaxMainActivity main = openInputScreen();
        type(main, R.id.et_salary, salary);
        tap(main, R.id.tv_next);
        TaxSecondAvtivity second = next(main, TaxSecondAvtivity.class);
        // The salary screen finishes when the flow moves on, so it is no longer underneath the
        // second screen.
        assertTrue(main.isFinishing());
        type(second, R.id.et_deduct, deduct);
        type(second, R.id.et_donation, donation);
        tap(second, R.id.tv_next);
        TaxDoneAvtivity done = next(second, TaxDoneAvtivity.class);
        return ((TextView) done.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void salaryAloneEndsOnItsTax() {
        // With deduction and donation empty, a salary of 10000 ends on 3480.
        assertEquals("3480", result("10000", "", ""));
    }

    @Test
    public void deductAndDonationLowerTheAmount() {
        // A salary of 30000 with 2000 deducted and 1000 donated ends on 38080.
        assertEquals("38080", result("30000", "2000", "1000"));
    }

    @Test
    public void emptySalaryToastsAndStays() {
        TaxMainActivity main = openInputScreen();
        tap(main, R.id.tv_next);
        assertEquals("请输入【月薪】", toastText());
        // The missing salary stops the flow, and no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void malformedAmountToastsItsField() {
        TaxMainActivity main = openInputScreen();
        type(main, R.id.et_salary, "8000.50");
        type(main, R.id.et_royalty, "12a");
        tap(main, R.id.tv_next);
        // A decimal salary passes, while 12a in the royalty field is rejected with a toast that
        // names that field.
        assertEquals("【特许权使用费】格式输入有误，请重新输入", toastText());
        assertNull(shadowOf(main).getNextStartedActivity());
        type(main, R.id.et_royalty, "");
        tap(main, R.id.tv_next);
        // With the royalty field cleared, the flow goes on and the salary is stored in
        // TaxUtils.salary as 8000.5.
        assertEquals(8000.5f, TaxUtils.salary, 0.001f);
    }

    @Test
    public void backShowsExitDialogAndLeaving() {
        TaxMainActivity main = openInputScreen();
        main.onBackPressed();
        // Back only opens the exit dialog; the screen keeps running.
        assertFalse(main.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the dialog is what finishes the screen.
        assertTrue(main.isFinishing());
    }

    /** The text of the latest toast, which utilcode's ToastUtils shows in its own view. */
    private static String toastText() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
