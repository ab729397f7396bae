/*
 * Parses each push payload as JSON and works out which user it belongs to. For type 4 or 5 it
 * posts a notification, stores a Msg row, raises the unread counter and broadcasts an update. Any
 * other type is ignored after parsing.
 */
package cn.fendedex.zuhao.service;

import android.content.Intent;
import android.text.TextUtils;

import cn.fendedex.base.BaseActionConst;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.jpush.IPushMessageListener;
import cn.fendedex.zuhao.activity.BaseWebActivity;
import cn.fendedex.zuhao.activity.user.MessageActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.NotificationUtil;
import cn.fendedex.zuhao.vo.db.Msg;

import org.json.JSONObject;

public class JPushMsgProcesser implements IPushMessageListener {
    @Override
    public void onProcess(String msgContent) throws Exception {

        Logger.info("JPushMsgProcesser", "onProcess", "msg:\n" + msgContent);

        // Invalid JSON throws out of onProcess, as the throws clause allows.
        JSONObject msg = new JSONObject(msgContent);
        int dealUserId = msg.optInt("userId");
        // A missing or non-positive userId falls back to the stored uid. If that is also not
        // positive, the message is dropped.
        if (dealUserId <= 0) {
            dealUserId = FendedexAppPrefs.getUid();
        }
        if (dealUserId <= 0) {
            return;
        }

        int type = msg.optInt("type");
        // data is null when the key is missing or its value is not an object.
        JSONObject data = msg.optJSONObject("data");
        if (type == 4 || type==5) {
            handleHuodongMsg(dealUserId, data);
        }

    }

    private void handleHuodongMsg(int userId, JSONObject data) {

        String title = data.optString("title", "有新的消息");
        String brief = data.optString("brief", "点我立刻查看");
        String url = data.optString("content", "");

        // The shorter string always ends up as the title. For example, a 20-character title and a
        // 6-character brief swap places.
        if (title.length() > brief.length()) {
            String temp = title;
            title = brief;
            brief = temp;
        }

        // An empty content URL opens the message list, flagged to go back to main. Otherwise the
        // URL opens in the web activity, flagged to decrement the unread count.
        if (TextUtils.isEmpty(url)) {
            Intent intent=new Intent(FendedexApp.getContext(), MessageActivity.class);
            intent.putExtra("backToMain",true);
            NotificationUtil.show(title, brief, intent);
        } else {
            Intent intent=new Intent();
            intent.setClass(FendedexApp.getContext(), BaseWebActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("unreadMsgCountMinusOne",true);
            NotificationUtil.show(title, brief, intent);
        }


        // The stored row holds the possibly swapped title and brief, so it matches what the
        // notification showed.
        Msg msg = new Msg();
        msg.uid = userId;
        msg.title = title;
        msg.brief = brief;
        msg.url = url;
        msg.ctime = System.currentTimeMillis();
        msg.save();

        FendedexAppPrefs.setUserUnreadMsgCountPlusOne();
        Intent localIntent = new Intent(BaseActionConst.ACTION_PUSH_MSG_HD);
        // Only receivers that hold the given permission get this broadcast.
        FendedexApp.getContext().sendBroadcast(localIntent, BaseActionConst.PERMISSION_RECEIVE_BROADCAST);

    }

}
