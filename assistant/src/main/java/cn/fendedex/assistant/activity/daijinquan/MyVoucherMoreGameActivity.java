/*
 * Shows a grid of games that the launching Intent passes under "datas" as a serializable List of
 * MyVoucherListModel.Game. The list goes to GameGridAdapter along with the flag true, and nothing
 * else is loaded or changed afterwards.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherListModel;

import java.util.List;

/**
 * 代金券可激活游戏列表
 *
 */
public class MyVoucherMoreGameActivity extends BaseActivity {
	private ImageButton kefuButton;

	private GridView gameGrid;
	private GameGridAdapter gameAdapter;
	private List<MyVoucherListModel.Game> games;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_moregame);
		
		kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
        kefuButton.setVisibility(View.GONE);
        
        gameGrid = (GridView) findViewById(R.id.egv_game);
        
        // This is an unchecked cast; the sender must store a List of Game under "datas". No null
        // check is made here.
        games = (List<MyVoucherListModel.Game>) getIntent().getSerializableExtra("datas");
        
        gameAdapter = new GameGridAdapter(this, games, true);
        gameGrid.setAdapter(gameAdapter);
	}
}
