/*
 * Shows a grid of the images passed in the "imagelist" extra, with ImageGridAdapter handling
 * selection up to the "maxEnableUpload" limit and reporting back through the handler and a
 * listener. The selected count comes from the shared SelectionHolder.selectedItems list, which
 * cancel clears. Back returns to AlbumActivity with the same limit, and complete shows a loading
 * message while CompressTask runs on a new thread.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.account.adapter.ImageGridAdapter;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.ImageHelper;
import cn.fendedex.assistant.util.SelectionHolder;

import java.util.List;

/**
 * 图片网格展示界面
 * 
 */
public class ImageGridActivity extends BaseProductActivity implements
		View.OnClickListener {
	public static final String IMAGE_LIST_KEY = "imagelist";

	private GridView gridView;
	ImageGridAdapter gridAdapter;
	private ImageHelper imageHelper;
	/** 图片数据 **/
	private List<ImageItem> images;
	private ImageButton backButton;
	private TextView titleView;
	private Button operationButton;
	private TextView completeButton;
	TextView countView;
	/**
	 * Read from "maxEnableUpload", 20 when absent; passed to the adapter and forwarded to
	 * AlbumActivity on back.
	 */
	int maxUpload;

	/**
	 * Given to the grid adapter in initData.
	 */
	Handler handler = new ImageGridHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_image_grid;
	}

	@Override
	protected void initData() {
		maxUpload = getIntent().getIntExtra("maxEnableUpload", 20);
		titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText(R.string.gallery);
		backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);
		operationButton = (Button) findViewById(R.id.activity_operation_btn);
		operationButton.setText(R.string.cancel);
		operationButton.setOnClickListener(this);
		imageHelper = ImageHelper.getInstance();
		imageHelper.init(getApplicationContext());

		// Unchecked cast of the serializable extra; it is null when the extra is absent.
		images = (List<ImageItem>) getIntent().getSerializableExtra(
				IMAGE_LIST_KEY);

		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector, so grid items show no press highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridAdapter = new ImageGridAdapter(ImageGridActivity.this, images,
				handler, maxUpload, true);
		gridView.setAdapter(gridAdapter);
		gridAdapter.setListener(new ImageGridAdapterListener(this));
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		completeButton = (TextView) findViewById(R.id.btn_complete);
		completeButton.setOnClickListener(this);
		countView = (TextView) findViewById(R.id.num_icon_view);
		// Starts from whatever SelectionHolder already holds when the screen opens.
		countView.setText(String.valueOf(SelectionHolder.selectedItems.size()));
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_back_btn:
				Intent intent = new Intent(ImageGridActivity.this,
						AlbumActivity.class);
				intent.putExtra("maxEnableUpload", maxUpload);
				startActivity(intent);
				// Finishes after opening the album, so the album replaces this screen rather than
				// sitting above it.
				finish();
				break;
			case R.id.btn_complete:
				showLoading(getString(R.string.zhengzaiyasuotupian));
				// Compression runs off the UI thread, with the loading message shown first.
				new Thread(new CompressTask(this)).start();
				break;
			case R.id.activity_operation_btn: {// 取消
				// Clears the shared selection before closing, so no selection is kept after
				// cancel.
				SelectionHolder.selectedItems.clear();
				this.closeActivity();
				break;
			}
		}
	}
}
