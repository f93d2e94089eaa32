/*
 * Drives the scanner and the promotion screens under Robolectric and checks what each screen
 * lists, which screen it opens next and whether the cart count rises by one. Each test signs in
 * through GoodsJobsTest and opens an activity. It then lets the looper run with AppDriver.settle
 * or GoodsJobsTest.animate, and reads either the fragment's item list, the screen text or the next
 * started intent. The barcode test writes a PNG with ZXing and passes its path to
 * CameraController.feed before the scanner is built, so feeding must come first. The two shadows
 * in @Config apply to every test in the class.
 */
package com.ralvotro.ytt.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.qr.CaptureActivity;
import com.ralvotro.ytt.module.qr.InCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.media.MediaPlayer;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;

import app.update2.UserCache;
import camera.CameraController;

/** Scanning or typing a barcode, and the promotion zones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanAndPromotionJobsTest.BeepPlayer.class, ScanAndPromotionJobsTest.BeepFile.class})
public class ScanAndPromotionJobsTest {

    /**
     * The player of the scanner's beep and its raw file: Robolectric's reach into the file
     * descriptor by reflection, which this JDK refuses without --add-opens java.base/java.io; this
     * player plays the beep by name and the file closes without touching the descriptor.
     */
    @Implements(MediaPlayer.class)
    public static class BeepPlayer extends ShadowMediaPlayer {
        /**
         * The descriptor, offset and length are ignored. Every source the app opens becomes the
         * same named data source, so the beep never depends on a real file.
         */
        @Implementation
        @Override
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws java.io.IOException {
            // Media info is registered under this key before the source is set, so the shadow has
            // a duration of 300 and no preparation delay for it. A repeated call just registers
            // the same key again.
            DataSource beep = DataSource.toDataSource("raw/beep");
            ShadowMediaPlayer.addMediaInfo(beep, new ShadowMediaPlayer.MediaInfo(300, 0));
            setDataSource(beep);
        }
    }

    // Shadows AssetFileDescriptor so that close does nothing, leaving the raw resource's
    // descriptor untouched.
    @Implements(android.content.res.AssetFileDescriptor.class)
    public static class BeepFile {
        @Implementation
        protected void close() {
        }
    }

    // Runs before every test, so no user carries over from an earlier one; tests that need a user
    // call GoodsJobsTest.signIn themselves.
    @Before
    public void signedOut() {
        UserCache.clearUser();
    }

    /** a picture of an EAN-13 code, as the camera would see the box */
    private static String barcodeImage(String code) throws Exception {
        // The code is encoded at a requested 300 by 120. The loops below read the matrix's own
        // width and height, so the bitmap matches whatever size the writer returns.
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 120);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            // Each set bit becomes a black pixel and each clear bit a white one, giving an opaque
            // black-on-white picture.
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // The file is created in the JVM temp directory and is not deleted. Only its path is
        // handed back for CameraController.feed.
        File f = File.createTempFile("barcode", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality of 100 has no effect and the bars keep sharp edges.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** opens the scanner with the camera allowed and its preview surface up */
    private static CaptureActivity scanner() {
        // The camera permission is granted on the application shadow before buildActivity, so it
        // is already held when setup() takes the activity through create, start and resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // Robolectric's fake surface holder does not announce a surface by itself. Each callback
        // the activity registered on the preview is told surfaceCreated by hand, so code waiting
        // for the surface runs.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        return capture;
    }

    @Test
    public void scanningABoxOpensItsGoods() throws Exception {
        GoodsJobsTest.signIn();
        CameraController.feed(barcodeImage("6901234000139"));
        CaptureActivity capture = scanner();
        // Gives the scanner 2000 ms of animation time to read the fed picture. The test expects
        // this code to lead to goods 13.
        GoodsJobsTest.animate(capture, 2000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("goodsId", 0));
    }

    @Test
    public void aTypedCodeComesBackToTheScannerAndOpensItsGoods() throws Exception {
        GoodsJobsTest.signIn();
        // Feeding null gives the camera no code, so only the typed code can open goods.
        CameraController.feed(null);
        CaptureActivity capture = scanner();
        capture.findViewById(R.id.tv_btn_code).performClick();
        // The code button starts an activity for a result. Its intent is used both to build
        // InCodeActivity and, later, to deliver that activity's result back to the scanner.
        Intent typing = shadowOf(capture).getNextStartedActivityForResult().intent;
        InCodeActivity in = Robolectric.buildActivity(InCodeActivity.class, typing).setup().get();
        ((EditText) in.findViewById(R.id.et_code)).setText("123456789");
        in.findViewById(R.id.tv_btn_sure).performClick();
        // After the nine-digit input the activity must stay open, i.e. that code is refused; the
        // eight-digit one below finishes it.
        assertTrue(!in.isFinishing());
        ((EditText) in.findViewById(R.id.et_code)).setText("69012341");
        in.findViewById(R.id.tv_btn_sure).performClick();
        assertTrue(in.isFinishing());
        // Hands the typed activity's result code and intent to the scanner, as onActivityResult
        // would receive them. The scanner is then expected to open goods 6.
        shadowOf(capture).receiveResult(typing, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
        AppDriver.settle(capture, 1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("goodsId", 0));
    }

    @Test
    public void flashSaleShowsTheSessionOnNowAndItsGoodsGoToTheCart() throws Exception {
        GoodsJobsTest.signIn();
        Activity seckill = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.SeckillActivity.class, new Intent(), 2000);
        // The expected session follows the local hour. From 20 on the first pair applies, before
        // 12 the second, and from 12 to 19 the third. For example, hour 15 picks the third pair.
        int hour = java.time.LocalTime.now().getHour();
        String[] now = hour >= 20 ? new String[]{"板蓝根颗粒", "藿香正气水"}
                : hour < 12 ? new String[]{"感冒灵颗粒", "医用外科口罩"} : new String[]{"电子血压计（臂式）", "健胃消食片"};
        androidx.fragment.app.Fragment shown = ((androidx.fragment.app.FragmentActivity) seckill)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        StringBuilder s = new StringBuilder();
        // The shown fragment's items are SeckillItem.Goods. Their names are joined with spaces,
        // and both expected names must occur in the result.
        for (Object g : ((app.list.BaseListFragment) shown).getItems()) {
            s.append(((com.ralvotro.ytt.bean.common.SeckillItem.Goods) g).getName()).append(' ');
        }
        assertTrue(s.toString(), s.toString().contains(now[0]) && s.toString().contains(now[1]));
        shown.getView().findViewById(R.id.tv_btn_buy).performClick();
        AppDriver.settle(seckill, 1000);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // The expected toast also follows the hour: before 8 (e.g. hour 7) the not-started text,
        // from 8 on (e.g. hour 9) the added-to-cart text.
        assertEquals(hour < 8 ? "秒杀尚未开始" : "已加入购物车", toast);
    }

    /** the names of the goods (or the count of units) the list of the screen's content holds */
    private static String listed(Activity a) throws Exception {
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content);
        StringBuilder sb = new StringBuilder();
        // getName is looked up by reflection, so rows of any item type can be read. Each name is
        // followed by a space, so a single item "血糖试纸" yields "血糖试纸 ", which is why exact checks
        // end in a space.
        for (Object o : ((app.list.BaseListFragment) f).getItems()) sb.append(o.getClass().getMethod("getName").invoke(o)).append(' ');
        return sb.toString();
    }

    /** taps the add (or buy) button on the list row showing the goods name */
    private static void addOnRow(Activity a, String name) {
        android.view.View row = GoodsJobsTest.findText(a.getWindow().getDecorView(), name);
        // When no view shows the name, the failure message is the whole screen text.
        assertNotNull(GoodsJobsTest.screen(a), row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        android.view.View add = row.findViewById(R.id.iv_btn_add);
        (add != null ? add : row.findViewById(R.id.iv_btn_buy)).performClick();
    }

    @Test
    public void tieredPriceGoodsShowTheirTiersAndGoToTheCart() throws Exception {
        GoodsJobsTest.signIn();
        // The count is read before and compared with before + 1 at the end, so items already in
        // the cart do not affect the test.
        int before = GoodsJobsTest.inCart();
        Activity ladder = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.LadderActivity.class, new Intent(), 2000);
        String s = listed(ladder);
        assertTrue(s, s.contains("血糖试纸") && s.contains("维生素C片") && s.contains("医用外科口罩"));
        s = GoodsJobsTest.screen(ladder);
        // The screen text, not just the item names, must show both tier prices and the 20.
        assertTrue(s, s.contains("¥43.00") && s.contains("¥39.00") && s.contains("20"));
        ((EditText) ladder.findViewById(R.id.et_in)).setText("试纸");
        ladder.findViewById(R.id.tv_btn_hunt).performClick();
        AppDriver.settle(ladder, 1500);
        // After the search only one item remains, so the list string is exactly one name and a
        // space.
        assertEquals("血糖试纸 ", listed(ladder));
        addOnRow(ladder, "血糖试纸");
        AppDriver.settle(ladder, 300);
        ((EditText) GoodsJobsTest.shown(R.id.et_in)).setText("10");
        GoodsJobsTest.shown(R.id.tv_btn).performClick();
        AppDriver.settle(ladder, 1000);
        assertEquals(before + 1, GoodsJobsTest.inCart());
    }

    @Test
    public void specialOffersShowTheirDiscountAndMarkTheGoodsAddedToTheCart() throws Exception {
        GoodsJobsTest.signIn();
        int before = GoodsJobsTest.inCart();
        Activity discount = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.DiscountActivity.class, new Intent(), 2000);
        String s = listed(discount);
        assertTrue(s, s.contains("复方氨酚烷胺片") && s.contains("枸杞子") && s.contains("阿司匹林肠溶片"));
        s = GoodsJobsTest.screen(discount);
        // The screen text is searched for the id name tv_cart_status. It must be absent before the
        // add and present after it, so the mark appears only once the goods is added.
        assertTrue(s, s.contains("4.9") && !s.contains("tv_cart_status"));
        addOnRow(discount, "复方氨酚烷胺片");
        AppDriver.settle(discount, 300);
        GoodsJobsTest.shown(R.id.tv_btn).performClick();
        AppDriver.settle(discount, 1000);
        assertTrue(GoodsJobsTest.screen(discount).contains("tv_cart_status"));
        assertEquals(before + 1, GoodsJobsTest.inCart());
    }

    @Test
    public void aPromotionAreaFindsItsGoodsAndMarksTheOneAddedToTheCart() throws Exception {
        GoodsJobsTest.signIn();
        int before = GoodsJobsTest.inCart();
        // The "type" extra chooses the area. With "discountNormal" the list must hold the two
        // named goods and exclude 健胃消食片.
        Activity area = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.PromotionsAreaActivity.class,
                new Intent().putExtra("type", "discountNormal"), 2000);
        String s = listed(area);
        assertTrue(s, s.contains("布洛芬缓释胶囊") && s.contains("蒙脱石散") && !s.contains("健胃消食片"));
        ((EditText) area.findViewById(R.id.et_in)).setText("蒙脱石");
        area.findViewById(R.id.tv_btn_hunt).performClick();
        AppDriver.settle(area, 1500);
        assertEquals("蒙脱石散 ", listed(area));
        addOnRow(area, "蒙脱石散");
        AppDriver.settle(area, 300);
        GoodsJobsTest.shown(R.id.tv_btn).performClick();
        AppDriver.settle(area, 1000);
        assertTrue(GoodsJobsTest.screen(area).contains("tv_cart_status"));
        assertEquals(before + 1, GoodsJobsTest.inCart());
    }

    @Test
    public void theClinicZoneShowsItsGoodsAndItsCategoryTreeOpensACategorysGoods() throws Exception {
        GoodsJobsTest.signIn();
        Activity clinic = GoodsJobsTest.open(com.ralvotro.ytt.module.columnclinic.ClinicAreaActivity.class, new Intent(), 2000);
        assertTrue(GoodsJobsTest.screen(clinic), GoodsJobsTest.screen(clinic).contains("阿司匹林肠溶片"));
        StringBuilder units = new StringBuilder();
        for (Object unit : ((app.list.BaseListFragment) ((androidx.fragment.app.FragmentActivity) clinic).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content)).getItems()) {
            // Each item of the clinic list is a HomeUnit whose own items are HomeItems. Only their
            // names are collected.
            for (com.ralvotro.ytt.bean.common.HomeItem item : ((com.ralvotro.ytt.bean.common.HomeUnit) unit).getItems()) units.append(item.getName()).append(' ');
        }
        String s = units.toString();
        assertTrue(s, s.contains("电子血压计（臂式）") && s.contains("医用脱脂棉签") && s.contains("奥美拉唑肠溶胶囊"));
        clinic.findViewById(R.id.iv_btn_hunt).performClick();
        // Tapping iv_btn_hunt must start ClinicCateActivity, which is waited for up to 5000 ms.
        Activity cate = GoodsJobsTest.next(5000);
        assertEquals(com.ralvotro.ytt.module.columnclinic.ClinicCateActivity.class, cate.getClass());
        s = GoodsJobsTest.screen(cate);
        assertTrue(s, s.contains("感冒用药") && s.contains("医疗器械"));
        GoodsJobsTest.tapRow(cate, "医疗器械");
        AppDriver.settle(cate, 500);
        android.view.View row = GoodsJobsTest.findText(cate.getWindow().getDecorView(), "家用器械");
        assertNotNull(GoodsJobsTest.screen(cate), row);
        ((android.view.View) row.getParent()).findViewById(R.id.tv_num).performClick();
        Activity list = GoodsJobsTest.next(5000);
        AppDriver.settle(list, 1500);
        s = GoodsJobsTest.goodsNames(list.findViewById(R.id.goods_list_view));
        assertTrue(s, s.contains("电子血压计（臂式）") && s.contains("血糖试纸") && !s.contains("医用外科口罩"));
    }

    @Test
    public void aCombinationFromTheGoodsDetailGoesToTheCart() throws Exception {
        GoodsJobsTest.signIn();
        int before = GoodsJobsTest.inCart();
        // Goods 3 is expected to have a combination row that is visible. Tapping it must open
        // RelationDetailActivity.
        GoodsDetailActivity detail = GoodsJobsTest.open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", 3), 2000);
        android.view.View row = detail.findViewById(R.id.ll_activit_zhg);
        assertTrue(GoodsJobsTest.screen(detail), row.isShown());
        row.performClick();
        Activity relation = GoodsJobsTest.next(5000);
        assertEquals(com.ralvotro.ytt.module.relation.RelationDetailActivity.class, relation.getClass());
        AppDriver.settle(relation, 1500);
        String s = GoodsJobsTest.screen(relation);
        assertTrue(s, s.contains("清热解毒口服液") && s.contains("组合备货更省心"));
        android.view.View goods = GoodsJobsTest.findText(relation.getWindow().getDecorView(), "清热解毒口服液");
        while (!(goods.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) goods = (android.view.View) goods.getParent();
        goods.findViewById(R.id.iv_btn_add).performClick();
        AppDriver.settle(relation, 500);
        ((EditText) GoodsJobsTest.shown(R.id.et_in)).setText("5");
        GoodsJobsTest.shown(R.id.tv_btn).performClick();
        AppDriver.settle(relation, 1000);
        assertEquals(before + 1, GoodsJobsTest.inCart());
    }


    @Test
    public void theFranchiseZoneShowsItsGoodsByTabAndOneGoesToTheCart() throws Exception {
        GoodsJobsTest.signIn();
        int before = GoodsJobsTest.inCart();
        Activity join = GoodsJobsTest.open(com.ralvotro.ytt.module.Join.JoinActivity.class, new Intent(), 2000);
        assertTrue(GoodsJobsTest.screen(join), GoodsJobsTest.screen(join).contains("店铺热销"));
        androidx.recyclerview.widget.RecyclerView goods = join.findViewById(R.id.join_but_re);
        String s = GoodsJobsTest.goodsNames(goods);
        assertTrue(s, s.contains("健胃消食片") && s.contains("黄芪饮片") && s.contains("血糖试纸"));
        ((com.google.android.material.tabs.TabLayout) join.findViewById(R.id.join_but_tab)).getTabAt(2).view.performClick();
        AppDriver.settle(join, 1500);
        assertEquals("黄芪饮片 枸杞子 ", GoodsJobsTest.goodsNames(goods));
        addOnRow(join, "黄芪饮片");
        AppDriver.settle(join, 300);
        GoodsJobsTest.shown(R.id.tv_btn).performClick();
        AppDriver.settle(join, 1000);
        assertEquals(before + 1, GoodsJobsTest.inCart());
    }

    @Test
    public void theExplosiveGoldZoneListsAndSearchesItsGoods() throws Exception {
        GoodsJobsTest.signIn();
        Activity gold = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.ExplosiveGoldActivity.class, new Intent(), 2500);
        String s = GoodsJobsTest.goodsNames(gold.findViewById(R.id.goods_list_view));
        assertTrue(s, s.contains("维生素C片") && s.contains("钙维生素D软胶囊") && s.contains("枸杞子") && !s.contains("感冒灵颗粒"));
        gold.findViewById(R.id.ll_in_unit).performClick();
        // The ll_in_unit tap and 500 ms of animation come before the search text is typed.
        GoodsJobsTest.animate(gold, 500);
        ((android.widget.EditText) gold.findViewById(R.id.et_in)).setText("枸杞");
        // The hunt button receives a raw ACTION_UP touch event at (0, 0) rather than a click.
        // After settling, only 枸杞子 may remain.
        gold.findViewById(R.id.tv_btn_hunt).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.settle(gold, 1500);
        assertEquals("枸杞子 ", GoodsJobsTest.goodsNames(gold.findViewById(R.id.goods_list_view)));
    }

    @Test
    public void tieredPriceGoodsAreFilteredByCartType() throws Exception {
        GoodsJobsTest.signIn();
        Activity ladder = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.LadderActivity.class, new Intent(), 2000);
        // Each radio button replaces the list: rb_2 leaves one goods and rb_3 leaves two, in the
        // order shown.
        ladder.findViewById(R.id.rb_2).performClick();
        AppDriver.settle(ladder, 1500);
        assertEquals("维生素C片 ", listed(ladder));
        ladder.findViewById(R.id.rb_3).performClick();
        AppDriver.settle(ladder, 1500);
        assertEquals("血糖试纸 医用外科口罩 ", listed(ladder));
    }

    @Test
    public void specialOffersAreFilteredByKindAndDiscount() throws Exception {
        GoodsJobsTest.signIn();
        Activity discount = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.DiscountActivity.class, new Intent(), 2000);
        // rb_3 filters by kind; rb_1 followed by rb_zq_3 filters by discount. The assert messages
        // name each filter.
        discount.findViewById(R.id.rb_3).performClick();
        AppDriver.settle(discount, 1500);
        assertEquals("the herbal pieces", "枸杞子 ", listed(discount));
        discount.findViewById(R.id.rb_1).performClick();
        AppDriver.settle(discount, 1500);
        discount.findViewById(R.id.rb_zq_3).performClick();
        AppDriver.settle(discount, 1500);
        assertEquals("4 to 7 折", "复方氨酚烷胺片 钙维生素D软胶囊 ", listed(discount));
    }

    @Test
    public void aPromotionAreaShowsTheChosenGoodsOnly() throws Exception {
        GoodsJobsTest.signIn();
        Activity area = GoodsJobsTest.open(com.ralvotro.ytt.module.activits.PromotionsAreaActivity.class,
                new Intent().putExtra("type", "discountNormal"), 2000);
        // With "discountNormal", rb_2 must leave exactly one goods.
        area.findViewById(R.id.rb_2).performClick();
        AppDriver.settle(area, 1500);
        assertEquals("硝苯地平缓释片 ", listed(area));
    }
}
