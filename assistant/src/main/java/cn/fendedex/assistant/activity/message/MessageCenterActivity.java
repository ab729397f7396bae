package cn.fendedex.assistant.activity.message;

import android.os.Bundle;

import cn.fendedex.assistant.activity.BaseWebActivity;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.assistant.util.UserSession;

/**
 * The member's messages and notices, the backend's message page; opening it reads the new ones.
 */
public class MessageCenterActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UserSession.getWebBaseUrl() + "user/message.html");
        getIntent().putExtra("title", "消息中心");
        ServiceConfig.hasNewMessage = false;
        ServiceConfig.hasNewNotice = false;
        super.onCreate(savedInstanceState);
    }
}
