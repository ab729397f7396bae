package cn.fendedex.assistant.activity.guide;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.MainActivity;

/**
 * The guide's button: into the app, with what the app was started with; the guide closes.
 */
class EnterAppClickListener implements View.OnClickListener {

    private final GuideActivity activity;

    EnterAppClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setData(activity.getIntent().getData());
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
