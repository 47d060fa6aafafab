/*
 * Robolectric tests of pages reached from home: the leaderboard, the developer page and the
 * profile page with its change-password form. Each page is opened from its home entry with
 * fromHome, or launched directly after signedIn, and then waited on until a loaded text appears.
 * Password changes are checked both by toast and by the password the test server stores.
 */
package com.torraren.nenox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

public class PagesTest extends AppTest {

    // Leaderboard

    @Test
    public void leaderboardShowsTopThreeInRankOrderThenTheRest() {
        // BgTop opens the leaderboard. The first three users fill fixed slots with name and total,
        // and TopView lists the rest from rank #4, here a single user.
        MehediLeaderboardActivity board = fromHome(R.id.BgTop, MehediLeaderboardActivity.class);
        until(() -> text(board.getWindow().getDecorView(), R.id.Name1).equals("Rahim"));
        assertEquals("338 TK", text(board.getWindow().getDecorView(), R.id.Tk1));
        assertEquals("Karim", text(board.getWindow().getDecorView(), R.id.Name2));
        assertEquals("127 TK", text(board.getWindow().getDecorView(), R.id.Tk2));
        assertEquals("Tester", text(board.getWindow().getDecorView(), R.id.Name3));
        assertEquals("50 TK", text(board.getWindow().getDecorView(), R.id.Tk3));
        assertEquals(List.of("#4"), rows(board, R.id.TopView, R.id.Position));
        assertEquals(List.of("Sumon"), rows(board, R.id.TopView, R.id.UserName));
        assertEquals(List.of("20 TK"), rows(board, R.id.TopView, R.id.Total));
    }

    // Developer page

    @Test
    public void developerPageShowsDevTextWhoseLinkOpens() {
        MehediDeveloperActivity dev = fromHome(R.id.BgDeveloper, MehediDeveloperActivity.class);
        until(() -> text(dev.getWindow().getDecorView(), R.id.Tv3).equals("Nenox Developer"));
        TextView body = dev.findViewById(R.id.Tv4);
        assertEquals("Want your own tournament app with automatic payments and an admin panel? Contact us on Telegram.", body.getText().toString());
        Spanned shown = (Spanned) body.getText();
        // The body holds a ClickableSpan over its last word. Calling onClick directly triggers the
        // link without a touch event and should start a VIEW intent.
        ClickableSpan link = shown.getSpans(0, shown.length(), ClickableSpan.class)[0];
        assertEquals("Telegram", shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());
        link.onClick(body);
        assertEquals("https://t.me/nenox_dev", next(dev, VIEW).getDataString());
    }

    // Profile page

    @Test
    public void profileShowsDetailsAndChangesThePassword() {
        // BgRefer opens the profile page. Once the name appears, the email, username and number
        // are read.
        MehediProfileActivity profile = fromHome(R.id.BgRefer, MehediProfileActivity.class);
        until(() -> text(profile.getWindow().getDecorView(), R.id.Name).equals("Tester"));
        assertEquals("tester", text(profile.getWindow().getDecorView(), R.id.Email));
        assertEquals("Tester", text(profile.getWindow().getDecorView(), R.id.Username));
        assertEquals("01700000001", text(profile.getWindow().getDecorView(), R.id.Number));
        // A correct old password plus a matching eight-character new one changes the password
        // stored on the server.
        type(profile, R.id.OldPass, "secret1");
        type(profile, R.id.NewPass, "newpass1");
        type(profile, R.id.ConfirmPass, "newpass1");
        click(profile, R.id.materialbutton1);
        untilToast("Password Changed Successfully");
        assertEquals("newpass1", server.user(EMAIL).get("password"));
    }

    @Test
    public void profileThatCannotLoadClosesItsLoadingDialog() {
        // With the server stopped before launch, the details fail to load. The error toast must
        // appear and the loading dialog must be closed.
        signedIn();
        server.stop();
        launch(MehediProfileActivity.class, new Intent());
        untilToast("Error loading details");
        assertFalse(loading());
    }

    @Test
    public void changePasswordNeedsAllFieldsMatchingSixCharactersAndTheRightOldOne() {
        signedIn();
        MehediProfileActivity profile = launch(MehediProfileActivity.class, new Intent());
        // Each attempt fixes one more field so the next check is reached: empty fields, then a
        // mismatch, then length, then the old password. "short" has five characters, one under the
        // six required.
        type(profile, R.id.OldPass, "secret1");
        click(profile, R.id.materialbutton1);
        untilToast("Please fill all details");
        type(profile, R.id.NewPass, "newpass1");
        type(profile, R.id.ConfirmPass, "newpass2");
        click(profile, R.id.materialbutton1);
        untilToast("New Password And Confirm Password Do Not Match");
        type(profile, R.id.NewPass, "short");
        type(profile, R.id.ConfirmPass, "short");
        click(profile, R.id.materialbutton1);
        untilToast("Password Minimum 6 Digit");
        type(profile, R.id.OldPass, "wrong1");
        type(profile, R.id.NewPass, "newpass1");
        type(profile, R.id.ConfirmPass, "newpass1");
        click(profile, R.id.materialbutton1);
        untilToast("Old Password Is Incorrect!");
        // None of the failed attempts changes the stored password.
        assertEquals("secret1", server.user(EMAIL).get("password"));
    }
}
