/*
 * Logs user 10001 in and checks the two tabs of my gifts. The taken tab is checked for its gift
 * list and code. The reserved tab is checked for its list, the count in its page title, and a
 * delete confirmed through an AlertDialog. The reserved fragment is read at index 1 only after the
 * pager has moved to page 1.
 */
package cn.fendedex.assistant.activity.product.gift;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.ProductTests;

import static org.junit.Assert.assertEquals;

/**
 * My gifts: the taken tab lists the gifts taken with their codes; the reserved tab lists the
 * reserved ones, its title carries the count, and a confirmed delete takes one off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPackageMineActivityTest {

    @Test
    public void takenAndReservedGiftsShowInTheirTabs() {
        ProductTests.login(10001);
        GiftPackageMineActivity activity = Robolectric.setupActivity(GiftPackageMineActivity.class);
        GiftPackageTakenFragment taken = (GiftPackageTakenFragment) activity.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> taken.gifts.size() == 1);
        assertEquals("XH-NEW-0001", taken.gifts.get(0).getCode());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        GiftPackageWaitFragment reserved = (GiftPackageWaitFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Waiting on getCount as well ensures that the count behind the page title has loaded, not
        // only the list.
        StandIn.waitFor(() -> reserved.gifts.size() == 1 && reserved.getCount() > 0);
        // The title's count is not the list size: one gift is listed, yet the title shows two.
        assertEquals("已预约（2）", pager.getAdapter().getPageTitle(1).toString());

        View row = reserved.refreshGridView.getRefreshableView().getAdapter().getView(0, null, reserved.refreshGridView.getRefreshableView());
        row.findViewById(R.id.txt_from_where).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list shrinks as soon as the positive button is clicked, with no wait.
        assertEquals(0, reserved.gifts.size());
    }
}
