/*
 * Checks the search screen's round trip through the history kept by UserSession. A saved keyword
 * becomes a tab. A typed keyword is trimmed, returned with RESULT_OK and saved. A second screen
 * then shows both keywords as tabs, and a tab returns its own keyword.
 */
package cn.fendedex.assistant.activity.product.account;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account keyword search: earlier keywords show as tabs; a search hands back the trimmed
 * keyword and keeps it, a tab searches its keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSearchActivityTest {

    @Test
    public void searchHandsBackTheKeywordAndKeepsIt() {
        UserSession.saveSearchHistory("满级");
        AccountSearchActivity activity = Robolectric.setupActivity(AccountSearchActivity.class);
        // One tab for the one keyword saved above.
        assertEquals(1, activity.hisTabLayout.getChildCount());

        // Leading and trailing spaces must be dropped both from the keyword handed back and from
        // the one saved.
        activity.searchKeywordEdit.setText("  月卡号 ");
        activity.findViewById(R.id.search_button).performClick();
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("月卡号", result.getStringExtra("searchKey"));
        assertTrue(UserSession.getSearchHistory().contains("月卡号"));

        AccountSearchActivity again = Robolectric.setupActivity(AccountSearchActivity.class);
        assertEquals(2, again.hisTabLayout.getChildCount());
        // The last tab holds the older keyword, so the newer keyword is placed before it.
        again.hisTabLayout.getChildAt(again.hisTabLayout.getChildCount() - 1).performClick();
        assertEquals("满级", Shadows.shadowOf(again).getResultIntent().getStringExtra("searchKey"));
    }
}
