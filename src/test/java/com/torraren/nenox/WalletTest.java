/*
 * Drives the wallet, automatic and manual add-money, withdraw and history screens under
 * Robolectric against the test server in the inherited server field, then checks both what each
 * screen shows and what the server holds for the EMAIL user. Most tests call signedIn() or start
 * from home() before launching a screen. Several change server state first, through recordPayment
 * or setSetting, or point the "Api" preference at a fixed answer through answering(...), so that
 * the screen meets that state when it loads. Dialogs are read through ShadowDialog's latest dialog
 * and toasts through untilToast or ShadowToast, and asynchronous loads are awaited with until(...)
 * before anything is asserted. The figures asserted imply that the test user starts with a deposit
 * balance of 100 and a winning balance of 50.
 */
package com.torraren.nenox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /** The user's money changes on the server meanwhile: a payment verified from another device. */
    void paidElsewhere(String trxid, String amount) throws IOException {
        // The payment is recorded first so that the autopay.php call below can match the id. The
        // same form the app sends is then posted as the test user, so the server's balance rises
        // without any screen seeing it.
        server.recordPayment(trxid, "Bkash", amount);
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "autopay.php").openConnection();
        c.setDoOutput(true);
        // The form body is encoded by hand, with %40 as the encoded @, and its credentials are the
        // test user's.
        c.getOutputStream().write(("email=tester%40gmail.com&password=secret1&method=Bkash&trxid=" + trxid).getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request. The exact answer is asserted so that a
        // failed credit stops the test here rather than at a later balance check.
        assertEquals("Add Money Success", new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The payment screen's own dialog (title, sms, OK) shown after `before`. */
    static Dialog untilPaymentDialog(Dialog before) {
        // Waits for a showing dialog that carries an OK view and is not before. The identity check
        // skips the dialog already on screen, and the OK check skips dialogs without that button.
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(R.id.OK) != null;
        });
        // Reads the latest dialog again after the wait, since until only reports that a matching
        // one appeared.
        return ShadowDialog.getLatestDialog();
    }

    static String title(Dialog d) {
        return text(d.getWindow().getDecorView(), R.id.title);
    }

    /**
     * Selects the chip, then waits until either the chosen list or the empty-state FoundView is
     * visible. Callers can then assert on rows or on the empty case without racing the load.
     */
    static MehediHistoryActivity historyOf(int chip, int list) {
        MehediHistoryActivity history = launch(MehediHistoryActivity.class, new Intent());
        check(history, chip);
        until(() -> history.findViewById(list).getVisibility() == View.VISIBLE
                || history.findViewById(R.id.FoundView).getVisibility() == View.VISIBLE);
        return history;
    }

    // Wallet

    @Test
    public void walletShowsBalancesAndOpensAddMoneyWithdrawHistory() throws IOException {
        MehediHomeActivity home = home();
        // The 200 is credited after home() has loaded, so the wallet has to fetch fresh figures.
        // The deposit goes from 100 to 300, and the total is 300 plus the winning 50, which makes
        // 350.
        paidElsewhere("BK55555555", "200");
        MehediWalletActivity wallet = open(home, R.id.BgWallet, MehediWalletActivity.class);
        // Waits on the total because the balances arrive asynchronously.
        until(() -> text(wallet.getWindow().getDecorView(), R.id.TotalBL).equals("৳ 350"));
        assertEquals("৳ 50", text(wallet.getWindow().getDecorView(), R.id.WinningBL));
        assertEquals("৳ 300", text(wallet.getWindow().getDecorView(), R.id.DepositBL));
        // Each button's target is checked by class name through nextScreen. The wallet stays the
        // launching activity, so the three clicks can run one after another.
        click(wallet, R.id.AddMoney);
        assertEquals("MehediPaymentActivity", nextScreen(wallet));
        click(wallet, R.id.Withdraw);
        assertEquals("MehediWithdrawActivity", nextScreen(wallet));
        click(wallet, R.id.History);
        assertEquals("MehediHistoryActivity", nextScreen(wallet));
    }

    @Test
    public void addMoneyOpensManualScreenWhenAutopayIsOff() {
        // With autopay OFF, the add-money button must lead to the manual screen instead of the
        // automatic payment screen. The predicate given to tapUntil matches only an intent for
        // MehediManualActivity.
        server.setSetting("autopay", "OFF");
        MehediWalletActivity wallet = fromHome(R.id.BgWallet, MehediWalletActivity.class);
        tapUntil(wallet, wallet.findViewById(R.id.AddMoney), i -> i.getComponent() != null && i.getComponent().getClassName().equals(MehediManualActivity.class.getName()));
    }

    @Test
    public void guideVideosOpenTheSettingLinks() {
        MehediWalletActivity wallet = fromHome(R.id.BgWallet, MehediWalletActivity.class);
        // The three guide links are checked against the URI each click opens: the first through
        // opens(...), the other two through the data string of next(wallet, VIEW).
        assertEquals("https://www.youtube.com/watch?v=nenoxaddmoney", opens(wallet, wallet.findViewById(R.id.addvido)));
        click(wallet, R.id.joinvido);
        assertEquals("https://www.youtube.com/watch?v=nenoxjoin", next(wallet, VIEW).getDataString());
        click(wallet, R.id.joinroomvido);
        assertEquals("https://www.youtube.com/watch?v=nenoxroom", next(wallet, VIEW).getDataString());
    }

    // Add money (auto)

    @Test
    public void autopayCreditsARecordedPaymentOnceAndRefusesUnknownIds() {
        signedIn();
        // The payment is recorded as Bkash, and am_bkash is selected below so that the method sent
        // matches it.
        server.recordPayment("BK12345678", "Bkash", "200");
        MehediPaymentActivity pay = launch(MehediPaymentActivity.class, new Intent());
        click(pay, R.id.am_bkash);
        type(pay, R.id.sakibul_transaction, "BK12345678");
        click(pay, R.id.verify);
        Dialog success = untilPaymentDialog(null);
        assertEquals("Money Added\n Successful", title(success));
        // 300 is the starting 100 plus the recorded 200, read from the server rather than from the
        // screen.
        assertEquals("300", server.user(EMAIL).get("balance"));
        // The success dialog is cancelled before the repeat and is passed as before, so the next
        // wait cannot return it again.
        success.cancel();
        // Verifying the same id again must not credit twice: the dialog reports it as already
        // used.
        click(pay, R.id.verify);
        Dialog used = untilPaymentDialog(success);
        assertEquals("Transaction Already\n Used", title(used));
        used.findViewById(R.id.OK).performClick();
        // This id was never recorded, so the answer is Transaction Not Found. The final check of
        // 300 shows that neither the repeat nor the unknown id changed the balance.
        type(pay, R.id.sakibul_transaction, "ZZ99999999");
        click(pay, R.id.verify);
        assertEquals("Transaction Not Found", title(untilPaymentDialog(used)));
        assertEquals("300", server.user(EMAIL).get("balance"));
    }

    @Test
    public void choosingAMethodShowsItsNumberAndField() {
        signedIn();
        MehediPaymentActivity pay = launch(MehediPaymentActivity.class, new Intent());
        // The numbers load asynchronously, so the test waits for the Bkash number once. After
        // that, each method switch is asserted at once.
        until(() -> text(pay.getWindow().getDecorView(), R.id.payment_number).equals("01711111111"));
        click(pay, R.id.am_nagad);
        assertEquals("01822222222", text(pay.getWindow().getDecorView(), R.id.payment_number));
        // Each method shows its own transaction field, Ng for Nagad and Rk for Rocket, and hides
        // the others. TL3 is hidden while Nagad is selected, and Ng is hidden again once Rocket is
        // selected.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.Ng).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.TL3).getVisibility());
        click(pay, R.id.am_rocket);
        assertEquals("017333333331", text(pay.getWindow().getDecorView(), R.id.payment_number));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.Rk).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.Ng).getVisibility());
    }

    @Test
    public void trxIdMustBeFilledAndTenCharactersForBkashAndRocketEightForNagad() {
        signedIn();
        MehediPaymentActivity pay = launch(MehediPaymentActivity.class, new Intent());
        click(pay, R.id.verify);
        // An empty id is refused with no wait, so the latest dialog is read at once.
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals("Missing Transaction ID", title(empty));
        // Nine characters, one short of the ten Bkash needs. Only that a new dialog with an OK
        // view appeared is checked here, not its wording.
        type(pay, R.id.sakibul_transaction, "BK1234567");
        click(pay, R.id.verify);
        Dialog bkash = ShadowDialog.getLatestDialog();
        assertTrue(bkash != empty && bkash.findViewById(R.id.OK) != null);
        click(pay, R.id.am_rocket);
        // Rocket has its own field and button. Nine characters are refused on the device with a
        // message that begins "Rocket ".
        type(pay, R.id.RkTrx, "RK1234567");
        click(pay, R.id.RkVerify);
        Dialog rocket = ShadowDialog.getLatestDialog();
        assertTrue(text(rocket.getWindow().getDecorView(), R.id.sms).startsWith("Rocket "));
        // Ten characters pass the length check and reach the server. The id was never recorded
        // there, so the answer is Transaction Not Found.
        type(pay, R.id.RkTrx, "RK12345678");
        click(pay, R.id.RkVerify);
        Dialog rocketSent = untilPaymentDialog(rocket);
        assertEquals("Transaction Not Found", title(rocketSent));
        click(pay, R.id.am_nagad);
        // Ten characters are refused for Nagad. The eight-character id below passes the check and
        // reaches the server.
        type(pay, R.id.NgTrx, "NG12345678");
        click(pay, R.id.NgVerify);
        Dialog nagad = ShadowDialog.getLatestDialog();
        assertTrue(text(nagad.getWindow().getDecorView(), R.id.sms).startsWith("Nagad "));
        type(pay, R.id.NgTrx, "NG123456");
        click(pay, R.id.NgVerify);
        assertEquals("Transaction Not Found", title(untilPaymentDialog(nagad)));
    }

    @Test
    public void numbersAnswerLackingAKeyLeavesThePaymentScreenOpen() throws IOException {
        signedIn();
        // Points the "Api" preference at an answer that holds only the bkash key. The screen must
        // still show that number and stay open although the nagad and rocket keys are missing.
        prefs("Api").edit().putString("Api", answering("{\"bkash\":\"01799999999\"}", false)).commit();
        MehediPaymentActivity pay = launch(MehediPaymentActivity.class, new Intent());
        until(() -> text(pay.getWindow().getDecorView(), R.id.payment_number).equals("01799999999"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void copyNumberPutsItOnTheClipboard() {
        signedIn();
        MehediPaymentActivity pay = launch(MehediPaymentActivity.class, new Intent());
        until(() -> text(pay.getWindow().getDecorView(), R.id.payment_number).equals("01711111111"));
        click(pay, R.id.copy_number);
        ClipboardManager clipboard = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item back from the clipboard service. The copy must also show a
        // dialog titled Copied.
        assertEquals("01711111111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", title(ShadowDialog.getLatestDialog()));
    }

    // Add money (manual)

    @Test
    public void manualAddMoneySubmitsAPendingRequestShownInHistory() {
        signedIn();
        MehediManualActivity manual = launch(MehediManualActivity.class, new Intent());
        // Waiting on the Bkash label ensures the numbers have loaded. Each label puts the method
        // name before the same number the payment screen shows.
        until(() -> text(manual.getWindow().getDecorView(), R.id.BkashNumber).equals("Bkash: 01711111111"));
        assertEquals("Nagad: 01822222222", text(manual.getWindow().getDecorView(), R.id.NagadNumber));
        assertEquals("Rocket: 017333333331", text(manual.getWindow().getDecorView(), R.id.RocketNumber));
        check(manual, R.id.Nagad);
        type(manual, R.id.amount, "150");
        type(manual, R.id.trxid, "NG123456");
        // A successful submit toasts and finishes the screen. The request is then listed as
        // Pending, with the TxnID: prefix and the ৳ sign added in the history rows.
        click(manual, R.id.submit);
        untilToast("Add Money Request Submitted");
        assertTrue(manual.isFinishing());
        MehediHistoryActivity history = historyOf(R.id.addmoney, R.id.MoneyView);
        assertEquals(List.of("TxnID: NG123456"), rows(history, R.id.MoneyView, R.id.Txnid));
        assertEquals(List.of("Pending"), rows(history, R.id.MoneyView, R.id.Status));
        assertEquals(List.of("৳ 150"), rows(history, R.id.MoneyView, R.id.Amount));
        assertEquals(List.of("Nagad"), rows(history, R.id.MoneyView, R.id.Method));
    }

    @Test
    public void manualAddMoneyRefusesEmptyFieldsAndAUsedTrxId() {
        signedIn();
        MehediManualActivity manual = launch(MehediManualActivity.class, new Intent());
        type(manual, R.id.amount, "150");
        type(manual, R.id.trxid, "BK12345678");
        // With amount and id filled but no method chosen, the screen asks for a method first.
        click(manual, R.id.submit);
        untilToast("Select Your Payment Method!");
        check(manual, R.id.Bkash);
        // With Bkash chosen and the amount cleared, the fill-all toast appears, so empty fields
        // are checked after the method.
        type(manual, R.id.amount, "");
        click(manual, R.id.submit);
        untilToast("Please Fill All The Details");
        type(manual, R.id.amount, "150");
        click(manual, R.id.submit);
        untilToast("Add Money Request Submitted");
        // A second screen submits the id the first one just used. It is refused as already used,
        // and the screen stays open.
        MehediManualActivity again = launch(MehediManualActivity.class, new Intent());
        check(again, R.id.Bkash);
        type(again, R.id.amount, "150");
        type(again, R.id.trxid, "BK12345678");
        click(again, R.id.submit);
        untilToast("Transaction ID Already Used");
        assertFalse(again.isFinishing());
    }

    // Withdraw

    @Test
    public void withdrawFromHomeLowersWinningAndShowsAPendingRow() {
        MehediWithdrawActivity withdraw = fromHome(R.id.BgWithdraw, MehediWithdrawActivity.class);
        // Waits for the winning balance, since the withdraw comes only from winning.
        until(() -> text(withdraw.getWindow().getDecorView(), R.id.WinningBL).equals("৳ 50"));
        check(withdraw, R.id.Bkash);
        type(withdraw, R.id.number, "01700000001");
        type(withdraw, R.id.amount, "30");
        click(withdraw, R.id.submit);
        untilToast("Withdraw Request Submitted");
        // 50 minus 30 leaves 20 on the server. The new row shows the account number after the A/N:
        // prefix.
        assertEquals("20", server.user(EMAIL).get("winning"));
        MehediHistoryActivity history = historyOf(R.id.withdrawtransaction, R.id.WithdrawView);
        assertEquals(List.of("A/N: 01700000001"), rows(history, R.id.WithdrawView, R.id.Txnid));
        assertEquals(List.of("Pending"), rows(history, R.id.WithdrawView, R.id.Status));
        assertEquals(List.of("৳ 30"), rows(history, R.id.WithdrawView, R.id.Amount));
    }

    @Test
    public void withdrawPastTheWinningIsInsufficientBalance() {
        signedIn();
        MehediWithdrawActivity withdraw = launch(MehediWithdrawActivity.class, new Intent());
        check(withdraw, R.id.Rocket);
        type(withdraw, R.id.number, "01700000001");
        // 51 is one more than the 50 winning. The request is refused although the deposit balance
        // of 100 would cover it, and winning stays 50.
        type(withdraw, R.id.amount, "51");
        click(withdraw, R.id.submit);
        untilToast("Insufficient Balance");
        assertEquals("50", server.user(EMAIL).get("winning"));
    }

    // History

    @Test
    public void historyChipsShowAddMoneyMatchEntryAndWithdrawRows() {
        signedIn();
        // Switches the stored credentials to another user whose history already has rows, so this
        // test reads existing rows rather than rows it created.
        prefs("Api").edit().putString("Email", "rahim@gmail.com").putString("Password", "rahim123").commit();
        MehediHistoryActivity history = historyOf(R.id.addmoney, R.id.MoneyView);
        assertEquals(List.of("TxnID: RH7K2M9Q1A"), rows(history, R.id.MoneyView, R.id.Txnid));
        assertEquals(List.of("Credited"), rows(history, R.id.MoneyView, R.id.Status));
        assertEquals(List.of("+৳ 200"), rows(history, R.id.MoneyView, R.id.Amount));
        check(history, R.id.matchentry);
        until(() -> history.findViewById(R.id.EntryView).getVisibility() == View.VISIBLE);
        // The match entries are expected in exactly this order. The second row shows -৳ 80, with a
        // minus sign, while the add-money and withdraw rows here show +.
        assertEquals(List.of("MatchNo: 1", "MatchNo: 2", "MatchNo: 8", "MatchNo: 9", "MatchNo: 10", "MatchNo: 11", "MatchNo: 14"),
                rows(history, R.id.EntryView, R.id.Txnid));
        assertEquals("-৳ 80", rows(history, R.id.EntryView, R.id.Amount).get(1));
        check(history, R.id.withdrawtransaction);
        until(() -> history.findViewById(R.id.WithdrawView).getVisibility() == View.VISIBLE);
        assertEquals(List.of("A/N: 01700000002"), rows(history, R.id.WithdrawView, R.id.Txnid));
        assertEquals(List.of("+৳ 100"), rows(history, R.id.WithdrawView, R.id.Amount));
    }

    @Test
    public void historyWithoutRowsShowsNoHistoryFound() {
        signedIn();
        // The test user has no add-money rows, so historyOf returns once FoundView shows.
        MehediHistoryActivity history = historyOf(R.id.addmoney, R.id.MoneyView);
        assertEquals(View.VISIBLE, history.findViewById(R.id.FoundView).getVisibility());
        assertEquals("No History Found", text(history.getWindow().getDecorView(), R.id.Tv27));
        check(history, R.id.withdrawtransaction);
        // Waits for loading to end rather than for FoundView, which is already visible from the
        // previous chip.
        until(() -> history.findViewById(R.id.LoadingView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.FoundView).getVisibility());
    }

    @Test
    public void historyAnswerThatIsNoListShowsAnError() throws IOException {
        signedIn();
        // An empty answer is not a list. Once loading ends, the screen toasts "Error: Network
        // Error".
        prefs("Api").edit().putString("Api", answering("", false)).commit();
        MehediHistoryActivity history = launch(MehediHistoryActivity.class, new Intent());
        check(history, R.id.matchentry);
        until(() -> history.findViewById(R.id.LoadingView).getVisibility() == View.GONE);
        assertEquals("Error: Network Error", ShadowToast.getTextOfLatestToast());
        // With an HTML error page as the answer, MoneyView stays hidden.
        prefs("Api").edit().putString("Api", answering("<b>Fatal error</b>: database is down", false)).commit();
        check(history, R.id.addmoney);
        until(() -> history.findViewById(R.id.LoadingView).getVisibility() == View.GONE);
        assertEquals(View.GONE, history.findViewById(R.id.MoneyView).getVisibility());
    }
}
