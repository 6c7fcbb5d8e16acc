package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torriren.doctor.ui.mymoney.CashMoneyActivity;
import com.torriren.doctor.ui.mymoney.CashMoneyTipActivity;
import com.torriren.doctor.ui.mymoney.IncomeActivity;
import com.torriren.doctor.ui.mymoney.MyMoneyActivity;
import com.torriren.doctor.ui.mymoney.MyMoneyHelpActivity;
import com.torriren.doctor.ui.mymoney.SelectBankActivity;
import com.torriren.doctor.ui.mymoney.SettledActivity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Wallet;

/** 钱包：概况、取款记录、全部收入、提现到银行卡 (种子：收入 30+50+100+30，已提 50，余额 160) */
public class WalletTest extends AppTestBase {

	/** 患者购买服务的推送(refresh_my_money)刷新概况 */
	@Test
	public void summaryRefreshedByPurchasePush() throws Exception {
		MyMoneyActivity money = wallet();
		// 30 + 50 + 100 + 30 = 210 of income, minus 50 withdrawn, leaves the 160 below.
		assertEquals("210", text(money, R.id.activity_my_money_tv_all_input));
		assertEquals("50", text(money, R.id.activity_my_money_tv_all_settled));
		assertEquals("还可提款160元", text(money, R.id.activity_my_money_tv_no_settled));
		Wallet.buy(server, 1, 40, "赵磊", "图文咨询");
		JPushInterface.deliverMessage(money, "购买服务推送", "{\"title\":\"购买服务推送\",\"content\":\"赵磊购买了您的图文咨询\"}");
		// 210 + 40 = 250 once the push makes the summary reload.
		until(() -> "250".equals(text(money, R.id.activity_my_money_tv_all_input)));
		// The month figure keeps two decimals, while the totals have none.
		assertEquals("40.00", text(money, R.id.activity_my_money_tv_month_input));
		// The new purchase is listed first.
		assertEquals("赵磊", cell(list(money, R.id.activity_my_money_lv), 0, R.id.item_my_money_tv_name));
	}

	/** 关掉的钱包不再收刷新广播 */
	@Test
	public void closedWalletStopsListening() throws Exception {
		signIn();
		Robolectric.buildActivity(MyMoneyActivity.class).setup().destroy();
		// Destroying the wallet unregisters its refresh receiver.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("refresh_my_money")));
	}

	@Test
	public void withdrawalHistory() throws Exception {
		MyMoneyActivity money = wallet();
		click(money, R.id.activity_my_money_ll_all_settled);
		ListView rows = list(next(money, SettledActivity.class), R.id.activity_comment_lv);
		until(() -> count(rows) == 1);
		assertEquals("50元", cell(rows, 0, R.id.item_settled_tv_price));
		assertEquals("2016-02-28 11:00", cell(rows, 0, R.id.item_settled_tv_date));
	}

	@Test
	public void allIncome() throws Exception {
		MyMoneyActivity money = wallet();
		click(money, R.id.activity_my_money_tv_income);
		ListView rows = list(next(money, IncomeActivity.class), R.id.activity_income_money_lv);
		// Four seeded incomes, newest first: 陈静 +30 at row 0.
		until(() -> count(rows) == 4);
		assertEquals("陈静", cell(rows, 0, R.id.item_my_money_tv_name));
		assertEquals("+30元", cell(rows, 0, R.id.item_my_money_tv_price));
		assertEquals("张伟", cell(rows, 2, R.id.item_my_money_tv_name));
	}

	/** 取款记录和收入多于一页(各 25 条)：滑到底时滚动状态变几次也只取下一页 */
	@Test
	public void nextPageOnce() throws Exception {
		JsonArray settlements = server.state("wallet").getAsJsonArray("settlements");
		// Each loop adds one settlement and one income: 1 + 24 = 25 of each, so three pages of 10.
		for (int i = 0; i < 24; i++) {
			settlements.add(settlements.get(0));
			Wallet.buy(server, 1, 10, "赵磊", "图文咨询");
		}
		signIn();
		SettledActivity settled = Robolectric.buildActivity(SettledActivity.class).setup().get();
		IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
		ListView settledRows = list(settled, R.id.activity_comment_lv), incomeRows = list(income, R.id.activity_income_money_lv);
		until(() -> count(settledRows) == 10 && count(incomeRows) == 10);
		scrollToEnd(settledRows);
		scrollToEnd(incomeRows);
		// ">= 20" lets a duplicate fetch show up as 30 after settling, so the exact check below
		// catches it.
		until(() -> count(settledRows) >= 20 && count(incomeRows) >= 20);
		settle();
		assertEquals(20, count(settledRows));
		assertEquals(20, count(incomeRows));
	}

	/** 提现须知 → 提现页 → 选发卡银行 → 提交 */
	@Test
	public void withdrawToBankCard() throws Exception {
		MyMoneyActivity money = wallet();
		click(money, R.id.activity_my_money_tv_cash);
		CashMoneyTipActivity tip = next(money, CashMoneyTipActivity.class);
		click(tip, R.id.activity_cash_money_layout_ok);
		CashMoneyActivity cash = next(tip, CashMoneyActivity.class);
		click(cash, R.id.activity_cash_money_ll_bank);
		Intent pick = started(cash, SelectBankActivity.class);
		SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
		ListView bankList = list(banks, R.id.activity_select_bank_lv);
		// Row 1 is 工商银行, the same position cashWithBank sends.
		bankList.performItemClick(bankList.getChildAt(1), 1, 1);
		assertTrue(banks.isFinishing());
		// The bank screen's result is handed back by hand, since Robolectric does not deliver it.
		shadowOf(cash).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("工商银行", text(cash, R.id.activity_cash_money_tv_bank_name));
		fill(cash, "100");
		until(() -> "提现申请已提交".equals(toast()));
		assertTrue(cash.isFinishing());
	}

	/** 钱包帮助(这一版里没有入口，直接打开)：标题栏的返回关掉它 */
	@Test
	public void walletHelp() throws Exception {
		MyMoneyHelpActivity help = Robolectric.buildActivity(MyMoneyHelpActivity.class).setup().get();
		assertEquals("帮助", text(help, R.id.title_tv_text));
		click(help, R.id.title_iv_left);
		assertTrue(help.isFinishing());
	}

	/** 超过余额的金额被拒，余额不变(随后恰好提完余额可以) */
	@Test
	public void amountAboveBalanceRefused() throws Exception {
		CashMoneyActivity cash = cashWithBank();
		// One yuan over the 160 balance is refused, and the screen stays open.
		fill(cash, "161");
		until(() -> "提现金额不能超过可提款余额".equals(toast()));
		assertFalse(cash.isFinishing());
		// Exactly the balance is allowed.
		fill(cash, "160");
		until(() -> "提现申请已提交".equals(toast()));
	}

	/** 提现后概况的余额减少、已提增加，取款记录最前面是这一笔 */
	@Test
	public void balanceAndHistoryAfterWithdrawal() throws Exception {
		MyMoneyActivity money = wallet();
		fill(cashWithBank(), "100");
		// 160 − 100 = 60 left; already withdrawn: 50 + 100 = 150.
		until(() -> "还可提款60元".equals(text(money, R.id.activity_my_money_tv_no_settled)));
		assertEquals("150", text(money, R.id.activity_my_money_tv_all_settled));
		assertEquals("已提款100元", text(money, R.id.activity_my_money_tv_had_settled));
		click(money, R.id.activity_my_money_ll_all_settled);
		ListView rows = list(next(money, SettledActivity.class), R.id.activity_comment_lv);
		until(() -> count(rows) == 2);
		assertEquals("100元", cell(rows, 0, R.id.item_settled_tv_price));
	}

	/** 已登录的医生打开钱包(首页第4个标签；Robolectric 不能把标签页嵌进 TabActivity，所以直接建)，等概况出来 */
	private MyMoneyActivity wallet() throws Exception {
		signIn();
		MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		// The summary has loaded once the income total is non-empty.
		until(() -> text(money, R.id.activity_my_money_tv_all_input).length() > 0);
		return money;
	}

	/** 提现页，发卡银行已选工商银行 */
	private CashMoneyActivity cashWithBank() throws Exception {
		signIn();
		CashMoneyActivity cash = Robolectric.buildActivity(CashMoneyActivity.class).setup().get();
		click(cash, R.id.activity_cash_money_ll_bank);
		// Result position 1 selects 工商银行, the same as clicking row 1 in withDrawToBankCard.
		shadowOf(cash).receiveResult(started(cash, SelectBankActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("position", 1));
		return cash;
	}

	/** 填银行卡和金额，提交 */
	private static void fill(CashMoneyActivity cash, String amount) {
		type(cash, R.id.activity_cash_money_edt_information, "深圳罗湖支行");
		type(cash, R.id.activity_cash_money_edt_name, "王建国");
		type(cash, R.id.activity_cash_money_edt_card, "6222020000000001");
		type(cash, R.id.activity_cash_money_edt_money, amount);
		click(cash, R.id.activity_cash_money_btn_ok);
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	/** 第 row 行(不算头部)里控件 id 的文字 */
	private static String cell(ListView list, int row, int id) {
		// Skips header views, so row 0 is the first data row.
		return text(row(list, row + list.getHeaderViewsCount()), id);
	}
}
