package cn.fendedex.assistant.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;

/**
 * The goods of an order can no longer be bought (off sale or sold out): the game's other goods of
 * that kind instead.
 */
public class NoProductActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_product);
        setTitle(getIntent().getStringExtra("gameName"));
        findViewById(R.id.btn_other_goods).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, GameInfoActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
