/*
 * Lists the screenshot addresses passed in the launching intent under "urls" through a
 * ScreenshotAdapter, and BackClickListener handles the back button.
 */
package cn.fendedex.assistant.activity.product;

import android.os.Bundle;
import android.widget.ListView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.product.account.adapter.ScreenshotAdapter;

import java.util.ArrayList;

public class ScreenerActivity extends BaseActivity {
    /**
     * 截图列表
     */
    private ListView listView;
    /**
     * 截图适配器
     */
    private ScreenshotAdapter adapter;
    /**
     * 截图地址集合
     */
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screener);
        setTitle("客服截图");
        // getStringArrayListExtra returns null when the intent has no "urls" extra, and that value
        // goes to the adapter as is.
        urls = getIntent().getStringArrayListExtra("urls");
        adapter = new ScreenshotAdapter(urls, this);
        listView = (ListView) findViewById(R.id.list_screener);
        listView.setAdapter(adapter);
        findViewById(R.id.activity_back_btn).setOnClickListener(
                new BackClickListener(this));
    }
}
