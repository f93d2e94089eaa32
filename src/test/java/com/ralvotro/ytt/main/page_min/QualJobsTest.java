/*
 * Robolectric tests for the qualification documents and the invoice details reached from the mine
 * tab. They sign in with AccountJobsTest.mineTab, tap tiles with MineJobsTest.tapText and read
 * screens with MineJobsTest.screen. The helpers here find repeated picture cells by id, read or
 * confirm the latest pop-up window, and feed a generated JPEG through the picture selector as if
 * the user had picked it. Uploading needs storage read permission granted before the gallery
 * opens, and a pop-up must be showing before confirmPopup is called.
 */
package com.ralvotro.ytt.main.page_min;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.ytt.main.page_min.qual.QualActivity;
import com.ralvotro.ytt.main.page_min.qual.QualAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.update2.UserCache;

/** Qualification documents viewed and uploaded; invoice details. */
@RunWith(RobolectricTestRunner.class)
public class QualJobsTest {

    /**
     * Clears the static user cache before each test.
     */
    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /**
     * Pre-order walk: a view of the id is added before its children, so the list follows layout
     * order. Unlike findText, a hidden match is skipped but its children are still searched.
     */
    static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The visible views of that id, in screen order. */
    static List<View> all(Activity a, int id) {
        // Starts from the decor view, so matches anywhere in the window count.
        return all(a.getWindow().getDecorView(), id);
    }

    /** The visible views of that id inside v, in screen order. */
    static List<View> all(View v, int id) {
        // A fresh list per call, so results from earlier searches never accumulate.
        List<View> out = new ArrayList<>();
        collect(v, id, out);
        return out;
    }

    /** what the pop-up last shown says */
    static String popup() {
        // Robolectric remembers the last pop-up window shown by the application.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives an empty string when no pop-up was shown or the last one has been dismissed, so a
        // contains check simply fails.
        return p == null || !p.isShowing() ? "" : AppDriver.describe(p.getContentView());
    }

    /** Presses the confirm button of the pop-up shown. */
    static void confirmPopup(Activity a) throws InterruptedException {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Throws if no pop-up has been shown; the confirm button is looked up inside the content
        // view of the latest pop-up.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xx_pop_confirm).performClick();
        AppDriver.settle(a, 1500);
    }

    /** Taps a picture cell, picks the photo in the device's gallery and confirms the choice. */
    static void pickPhoto(Activity screen, View cell, String name) throws Exception {
        // Written to the app's cache directory, which is readable by the app under Robolectric.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A black 64×48 JPEG is enough for the selector to accept the file as an image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Tapping the cell opens the gallery activity, given the storage permission.
        cell.performClick();
        Activity gallery = AppDriver.follow(5000);
        // Fails here, with a clear message, if the permission or the cell click did not start the
        // gallery.
        assertNotNull("the gallery did not open", gallery);
        // the device's gallery lists no media here: the user's choice is the photo file
        SelectorProviders.getInstance().getSelectorConfig()
                .addSelectResult(LocalMedia.generateLocalMedia(gallery, photo.getAbsolutePath()));
        // Pressing complete hands the selection back to the calling screen.
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // A longer wait than click's, since the picked photo must be processed and shown in the
        // cell.
        AppDriver.settle(screen, 2500);
    }

    @Test
    public void qualificationsAreShownAndNewPicturesAreUploadedForReview() throws Exception {
        // Granted before anything opens, so tapping a picture cell starts the gallery instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        android.app.Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        MineJobsTest.tapText(main, "我的资质");
        Activity qual = AppDriver.follow(5000);
        assertEquals(QualActivity.class, qual.getClass());
        String s = MineJobsTest.screen(qual);
        // The licence number and expiry appear together in one line of the qualification list.
        assertTrue(s, s.contains("粤AA0200001 2027-12-31"));
        assertTrue(s, s.contains("#qual_next \"更新资质\""));

        AccountJobsTest.click(qual, R.id.qual_next);
        Activity add = AppDriver.follow(5000);
        assertEquals(QualAddActivity.class, add.getClass());
        assertTrue(MineJobsTest.screen(add), MineJobsTest.screen(add).contains("审核通过"));
        // Switches the reviewed qualification into editing before submitting.
        AccountJobsTest.click(add, R.id.qual_btn_edit);
        AccountJobsTest.click(add, R.id.qual_btn_submit);
        // Submission asks for confirmation in a pop-up; the refusal toast comes only after it is
        // confirmed.
        confirmPopup(add);
        assertEquals("请完善营业执照信息", ShadowToast.getTextOfLatestToast());

        // the documents of the user type; the applicant's ID card is above them
        assertTrue(MineJobsTest.screen(add), all(add.findViewById(R.id.qual_item_re), R.id.qul_img_img).size() > 1);
        // The cell list is searched again before each pick, because the screen may rebuild its
        // cells after a photo is added.
        pickPhoto(add, all(add.findViewById(R.id.qual_item_re), R.id.qul_img_img).get(0), "licence.jpg");
        pickPhoto(add, all(add.findViewById(R.id.qual_item_re), R.id.qul_img_img).get(1), "permit.jpg");
        AccountJobsTest.click(add, R.id.qual_btn_submit);
        confirmPopup(add);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submission the upload screen opens again, showing the new review
        // state.
        Activity again = AppDriver.follow(5000);
        assertEquals(QualAddActivity.class, again.getClass());
        assertTrue(MineJobsTest.screen(again), MineJobsTest.screen(again).contains("审核中"));
    }

    @Test
    public void theUploadScreenShowsTheApplicantsIdCard() throws Exception {
        android.app.Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        MineJobsTest.tapText(main, "我的资质");
        Activity qual = AppDriver.follow(5000);
        AccountJobsTest.click(qual, R.id.qual_next);
        Activity add = AppDriver.follow(5000);
        String s = MineJobsTest.screen(add);
        // The applicant's ID card section is on the upload screen, labelled as required.
        assertTrue(s, s.contains("法人身份证(正反面、必填)"));
    }

    @Test
    public void invoiceDetailsAreSavedAndShownNextTime() throws Exception {
        android.app.Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        MineJobsTest.tapText(main, "发票信息");
        Activity invoice = AppDriver.follow(5000);
        assertEquals(InvoiceEditActivity.class, invoice.getClass());
        // Empties the title field so that saving is refused for a missing title.
        AccountJobsTest.type(invoice, R.id.invo_edit_tt, "");
        AccountJobsTest.click(invoice, R.id.invo_edit_ok);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        AccountJobsTest.type(invoice, R.id.invo_edit_tt, "康宁大药房");
        AccountJobsTest.type(invoice, R.id.invo_edit_sbh, "91440101MA5K000001");
        AccountJobsTest.type(invoice, R.id.invo_edit_khh, "中国银行");
        AccountJobsTest.type(invoice, R.id.invo_edit_khhzh, "6217000000000001");
        AccountJobsTest.type(invoice, R.id.invo_edit_dz, "广州市天河区健康路 18 号");
        AccountJobsTest.type(invoice, R.id.invo_edit_dh, "020-80000001");
        AccountJobsTest.click(invoice, R.id.invo_edit_ok);
        // Success is shown in a pop-up; on failure the message includes the latest toast to show
        // why.
        assertTrue(popup() + ShadowToast.getTextOfLatestToast(), popup().contains("开票信息更新成功"));

        MineJobsTest.tapText(main, "发票信息");
        String s = MineJobsTest.screen(AppDriver.follow(5000));
        // The reopened page loads the saved title into its field.
        assertTrue(s, s.contains("#invo_edit_tt \"康宁大药房\""));
        assertTrue(s, s.contains("6217000000000001"));
    }

    @Test
    public void aSpecialInvoiceReopensAsSpecial() throws Exception {
        android.app.Activity main = AccountJobsTest.mineTab("kangning", "kn123456");
        MineJobsTest.tapText(main, "发票信息");
        Activity invoice = AppDriver.follow(5000);
        // Selects the invoice type this test expects to reopen as special.
        AccountJobsTest.click(invoice, R.id.invo_state_one);
        AccountJobsTest.type(invoice, R.id.invo_edit_tt, "康宁大药房");
        AccountJobsTest.type(invoice, R.id.invo_edit_sbh, "91440101MA5K000001");
        AccountJobsTest.type(invoice, R.id.invo_edit_khh, "中国银行");
        AccountJobsTest.type(invoice, R.id.invo_edit_khhzh, "6217000000000001");
        AccountJobsTest.type(invoice, R.id.invo_edit_dz, "广州市天河区健康路 18 号");
        AccountJobsTest.type(invoice, R.id.invo_edit_dh, "020-80000001");
        AccountJobsTest.click(invoice, R.id.invo_edit_ok);
        assertTrue(popup() + ShadowToast.getTextOfLatestToast(), popup().contains("开票信息更新成功"));

        MineJobsTest.tapText(main, "发票信息");
        Activity again = AppDriver.follow(5000);
        // The special type shows every field, so the check view is GONE when the page reopens with
        // the saved type.
        assertEquals("the special invoice shows all its fields", View.GONE, again.findViewById(R.id.invo_edit_check).getVisibility());
    }
}
