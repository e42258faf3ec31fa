/*
 * Runs a learner's course and wallet journeys through real activities under Robolectric, against a
 * fresh stub server for each test. Before each test the start sequence runs and the student signs
 * in. Screens are opened and driven with the CourseScreens helpers: show builds an activity from
 * an intent, started takes the intent a screen launched, and settle advances the looper until a
 * condition holds. Orders are read straight from the server's store, so tests can check what a
 * purchase recorded. For payment, a test can also change the order's status itself.
 */
package com.quavomex.study.ui.course;

import static com.quavomex.study.TestApp.firstStart;
import static com.quavomex.study.TestApp.signIn;
import static com.quavomex.study.ui.course.CourseScreens.app;
import static com.quavomex.study.ui.course.CourseScreens.click;
import static com.quavomex.study.ui.course.CourseScreens.course;
import static com.quavomex.study.ui.course.CourseScreens.settle;
import static com.quavomex.study.ui.course.CourseScreens.show;
import static com.quavomex.study.ui.course.CourseScreens.shows;
import static com.quavomex.study.ui.course.CourseScreens.started;
import static com.quavomex.study.ui.course.CourseScreens.tap;
import static com.quavomex.study.ui.course.CourseScreens.text;
import static com.quavomex.study.ui.course.CourseScreens.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;

import com.quavomex.study.R;
import com.quavomex.study.TestApp;
import com.quavomex.study.base.AppConfig;
import com.quavomex.study.ui.course.combination.CombinationMainActivity;
import com.quavomex.study.ui.wallet.WalletInventoryActivity;
import com.quavomex.study.ui.wallet.WalletMainActivity;
import com.quavomex.study.ui.wallet.WalletPayActivity;
import com.quavomex.study.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Micro-courses as a learner meets them, and the wallet, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class CourseLearnerTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestApp.startServer();
        firstStart();
        signIn("student", "student123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Store.Order lastOrder() {
        // The last order in the store's list, which is the one the latest purchase appended.
        return server.store().orders.get(server.store().orders.size() - 1);
    }

    @Test
    public void courseListFiltersBySubject() {
        CourseMainActivity main = show(CourseMainActivity.class, null);
        // The first list shows the first two courses. The third appears only once the 语文 filter is
        // chosen.
        settle(() -> shows(main, "一次函数入门"));
        assertTrue(shows(main, "函数综合练习"));
        assertFalse(shows(main, "古诗词鉴赏"));
        // find locates the label inside the subject list, and click climbs from it to the nearest
        // view with a click listener.
        click(CourseScreens.find(main.findViewById(R.id.rev_org_course), "语文"));
        settle(() -> shows(main, "古诗词鉴赏"));
        assertFalse(shows(main, "一次函数入门"));
    }

    @Test
    public void courseOpensWithDetailsVideosConsultationsAndComments() {
        // course builds the intent from the store's special with id 1, converted to the model type
        // the lists pass on.
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "1"));
        // videos, comments and consultations each come by their own request
        settle(() -> shows(show, "第一课 什么是函数") && shows(show, "讲得很清楚") && shows(show, "需要先学什么？"));
        assertTrue(shows(show, "七年级数学微课"));
        assertTrue(shows(show, "需要先学什么？"));
        assertTrue(shows(show, "[ 李华 ]：学过方程就可以"));
        assertEquals("免费视频", text(show, R.id.tev_m2));
    }

    @Test
    public void askedQuestionShowsWithTheOwnersAnswer() {
        CourseShowActivity asked = show(CourseShowActivity.class, course(server, "1"));
        // tap waits for the button in any window, popups included, before clicking it.
        tap("我要咨询");
        // started takes the answer screen's intent from the course screen. publish then checks the
        // title and sends the question.
        publish(started(asked), "咨询：一次函数入门", "斜率是什么？");

        // Repeats the start sequence before signing in as the course's owner.
        firstStart();
        signIn("teacher", "teacher123");
        CourseShowActivity owner = show(CourseShowActivity.class, course(server, "1"));
        settle(() -> shows(owner, "斜率是什么？"));
        View row = CourseScreens.find(owner.getWindow().getDecorView(), "斜率是什么？");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from the question's text to the direct child of the RecyclerView,
        // the whole list item. This makes sure the answer button belongs to that question's row.
        row.findViewById(R.id.tev_go_answer).performClick();
        publish(started(owner), "回复：斜率是什么？", "直线的倾斜程度");

        // A new course screen reloads from the server, so the answer shows only if it was stored.
        CourseShowActivity again = show(CourseShowActivity.class, course(server, "1"));
        settle(() -> shows(again, "[ 李华 ]：直线的倾斜程度"));
    }

    @Test
    public void commentAppearsInTheDiscussion() {
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "1"));
        tap("我要评论");
        publish(started(show), "评论：一次函数入门", "例题很实用");
        CourseShowActivity again = show(CourseShowActivity.class, course(server, "1"));
        settle(() -> shows(again, "例题很实用"));
    }

    /** Types the text into the answer screen the intent opens and publishes it; the screen closes once sent. */
    private void publish(Intent intent, String title, String content) {
        CourseAnswerActivity answer = show(CourseAnswerActivity.class, intent);
        // The title tells which action the screen was opened for and on what, such as a question
        // on the course or a reply to a question.
        assertEquals(title, text(answer, R.id.tev_title_answer));
        ((EditText) answer.findViewById(R.id.edt_introduction_add)).setText(content);
        answer.findViewById(R.id.layout_publish_answer).performClick();
        settle(answer::isFinishing);
    }

    @Test
    public void buyingCreatesAnUnpaidOrderPaidOnlyThroughWeChat() {
        // Special 3 is a paid course, so its action button offers a purchase at ￥50.0.
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "3"));
        settle(() -> "购买课程".equals(text(show, R.id.tev_m2)));
        show.findViewById(R.id.tev_m2).performClick();
        // The price shows in a popup window, which is why window is searched rather than the
        // activity's views.
        assertTrue(window("￥50.0元") != null);
        tap("立即购买");
        WalletPayActivity pay = show(WalletPayActivity.class, started(show));
        Store.Order order = lastOrder();
        // Status 1 is a new unpaid order. Status 2, used below and in other tests, goes with an
        // owned course.
        assertEquals(1, order.status);
        assertEquals(50.0, order.total, 0);
        // The pay screen shows the same tag the store gave the order.
        assertEquals(order.orderTag, text(pay, R.id.tev_order_tag));
        assertEquals("英语口语速成", text(pay, R.id.tev_pay_name));
        // Waits for the pay screen's dialog to close before tapping pay.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        pay.findViewById(R.id.tev_pay_pay).performClick();
        // Tapping pay closes the screen at once. The result comes back separately, through the
        // entry activity below.
        assertTrue(pay.isFinishing());

        PayResp result = new PayResp();
        // errCode 0 is the pay SDK's success code.
        result.errCode = 0;
        show(WXPayEntryActivity.class, fromWeChat(result));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The success toast alone does not change the order, which stays at status 1.
        assertEquals(1, order.status);
        // the payment notice reaches the server (the test's own call): the course is owned
        order.status = 2;
        CourseShowActivity owned = show(CourseShowActivity.class, course(server, "3"));
        // A fresh course screen reads ownership from the server and shows the owned label.
        settle(() -> "已购买".equals(text(owned, R.id.tev_m2)));
    }

    /** The intent WeChat opens WXPayEntryActivity with to deliver a pay result. */
    private static Intent fromWeChat(PayResp result) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the extras the entry activity reads back.
        result.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + AppConfig.appId;
        // The content string, version 0 and package name set in these extras are the same values
        // passed to the call on the checksum extra, so they must be changed together. The command
        // type marks the intent as a pay response.
        return new Intent(app(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    @Test
    public void streamFeeIsATenthOfThePriceButAtLeastFive() {
        // Special 2 costs 30.0. A tenth of that is 3.0, which is below the floor, so the stream
        // fee is 5.0.
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "2"));
        settle(() -> "支付流费观看".equals(text(show, R.id.tev_m2)));
        show.findViewById(R.id.tev_m2).performClick();
        assertTrue(window("原价 30.0元，现在仅支付流费￥5.0元即可观看") != null);
        tap("立即购买");
        // Waits for the pay screen to start, which follows the order's creation, before the order
        // is read.
        started(show);
        assertEquals(5.0, lastOrder().total, 0);
    }

    @Test
    public void courseFreeForTheClassIsJoinedAtOnce() {
        // Special 4 is free for the student's class, so its button joins the course instead of
        // buying it.
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "4"));
        settle(() -> "加入学习".equals(text(show, R.id.tev_m2)));
        show.findViewById(R.id.tev_m2).performClick();
        settle(() -> "已购买".equals(text(show, R.id.tev_m2)));
        // Joining still records an order, already at status 2, with no pay step.
        assertEquals(2, lastOrder().status);
    }

    @Test
    public void bundleOrderOpensThePayScreen() {
        CourseShowActivity show = show(CourseShowActivity.class, course(server, "2"));
        // The bundle entry on course 2 opens the bundle list.
        show.findViewById(R.id.ll_combination).performClick();
        CombinationMainActivity bundles = show(CombinationMainActivity.class, started(show));
        settle(() -> shows(bundles, "语文数学套餐"));
        // 70 minus 10 off gives the 60.0 shown on the buy button and stored on the order.
        assertTrue(shows(bundles, "原价 ￥70") && shows(bundles, "立减10.0"));
        click(CourseScreens.find(bundles.getWindow().getDecorView(), "立即购买套装 ￥60.0"));
        Intent pay = started(bundles);
        assertEquals(WalletPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(60.0, lastOrder().total, 0);
        // A bundle order starts unpaid, like a single course order.
        assertEquals(1, lastOrder().status);
    }

    @Test
    public void walletShowsBalanceAndHistory() {
        WalletMainActivity wallet = show(WalletMainActivity.class, null);
        // The balance shows with two decimals.
        assertEquals("￥25.50", text(wallet, R.id.tev_learn_coin));
        // The menu action opens the history list.
        shadowOf(wallet).clickMenuItem(R.id.wallet_main_action);
        WalletInventoryActivity history = show(WalletInventoryActivity.class, started(wallet));
        settle(() -> shows(history, "古诗词鉴赏") && shows(history, "答疑奖励"));
        // Spending and income show with opposite signs.
        assertTrue(shows(history, "- 12.5") && shows(history, "+ 5.0"));
    }

    @Test
    public void searchByKeywordFindsTheCourse() {
        CourseMainActivity main = show(CourseMainActivity.class, null);
        // a signed-in user's menu: searching, no signed-out prompts
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(main);
        // The menu is built by hand and filled by the activity so its items can be checked for the
        // signed-in student.
        main.onCreateOptionsMenu(menu);
        // A student gets search but not the add-course action.
        assertTrue(menu.findItem(R.id.action_search) != null && menu.findItem(R.id.action_add_course) == null);
        shadowOf(main).clickMenuItem(R.id.action_search);
        CourseSearchActivity search = show(CourseSearchActivity.class, started(main));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("口语", true);
        // setQuery above submits the query at once because of its second argument.
        settle(() -> shows(search, "英语口语速成"));
        assertFalse(shows(search, "一次函数入门"));
    }
}
