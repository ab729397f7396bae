/*
 * Walks the two onboarding pages into MainActivity and checks two of the phone helper screens. The
 * Huawei screen is given type oppo, which hides its settings button, and closing it clears
 * PackageUtil.helperShowing. The Xiaomi screen's first button opens the app's details settings,
 * and its second closes it.
 */
package cn.fendedex.assistant.activity.guide;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.util.PackageUtil;

import static cn.fendedex.assistant.activity.game.GameListTest.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The onboarding pages lead into the app; the phone helpers open the settings and close.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void theGuideLeadsIntoTheAppAndTheHelpersToTheSettings() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        assertEquals(2, guide.pageViews.size());
        // The enter button stays hidden until the last page is reached.
        assertEquals(View.GONE, guide.guideButton.getVisibility());
        // A tap on the first page moves to page 1 and shows the button. A tap on the last page
        // starts MainActivity and ends the guide.
        guide.pageViews.get(0).performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.guideButton.getVisibility());
        guide.pageViews.get(1).performClick();
        nextIntent(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        // The flag is set by hand so that its clearing on close can be seen.
        PackageUtil.helperShowing = true;
        HuaweiHelperActivity oppo = Robolectric.buildActivity(HuaweiHelperActivity.class,
                new Intent().putExtra("type", "oppo")).setup().get();
        assertEquals(View.GONE, oppo.findViewById(R.id.btn_goto_set).getVisibility());
        oppo.findViewById(R.id.huawei_txt).performClick();
        assertTrue(oppo.isFinishing());
        assertFalse(PackageUtil.helperShowing);

        XiaomiHelperActivity xiaomi = Robolectric.setupActivity(XiaomiHelperActivity.class);
        xiaomi.findViewById(R.id.btn_xiaomi_setup1).performClick();
        // The first step opens the system page of app details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(xiaomi).getNextStartedActivity().getAction());
        xiaomi.findViewById(R.id.btn_xiaomi_setup2).performClick();
        assertTrue(xiaomi.isFinishing());
    }
}
