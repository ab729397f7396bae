/*
 * Shows one alert per owner-level change, each built as a MyAlertDialog on the given activity.
 * Only showType0 has an action button, which opens the web level-rank page. The other four go
 * through show() with a plain acknowledge button and no listener.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MyAlertDialog;
import cn.fendedex.zuhao.util.UILoader;

/**
 * 号主等级变化提示：0 达到签约标准，1、2 升为银牌、金牌，3、4 降为银牌、普通
 */
public class LevelChangeDialog {
    BaseActivity activity;

    public LevelChangeDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The button listener builds the page URL from FendedexApp.getZuhaoWebUrl() each time it is
     * tapped.
     */
    public void showType0() {
        new MyAlertDialog(activity, "温馨提示", "您已达到签约号主标准，快去查看号主等级权益吧", "去看看", v ->
                UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/userLevelRankPage#disablePullToRefresh")).show();
    }

    public void showType1() {
        show("恭喜升级", "您已升级为银牌号主");
    }

    public void showType2() {
        show("恭喜升级", "您已升级为金牌号主");
    }

    public void showType3() {
        show("等级变更", "您的号主等级已降为银牌号主");
    }

    public void showType4() {
        show("等级变更", "您的号主等级已降为普通号主");
    }

    /**
     * A null listener gives an acknowledge-only dialog.
     */
    private void show(String title, String desc) {
        new MyAlertDialog(activity, title, desc, "我知道了", null).show();
    }
}
