/*
 * Lists image buckets in a grid under the gallery title for picking pictures. initView reads the
 * upload limit from the intent, prepares the shared image helper and a placeholder bitmap, gives
 * the grid an adapter over a still-empty bucket list, and starts a background thread while a
 * loading view shows. The back button clears the shared selection in SelectionHolder before
 * closing.
 */
package cn.fendedex.assistant.activity.product.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.account.adapter.ImageBucketAdapter;
import cn.fendedex.assistant.entity.image.ImageBucket;
import cn.fendedex.assistant.util.ImageHelper;
import cn.fendedex.assistant.util.SelectionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Package cn.fendedex.assistant.activity.product.account
 * @Description: 选择相册
 */
public class AlbumActivity extends BaseProductActivity implements View.OnClickListener {
	/**
	 * Static, so the placeholder decoded in initView is shared by every instance and stays set
	 * after the activity closes.
	 */
	public static Bitmap defaultBitmap = null;
    private TextView titleView;
	List<ImageBucket> bucketList;
	ImageHelper imageManager;
	private ImageButton backButton;
	ImageBucketAdapter adapter;
    private GridView gridView;
	Handler handler = new ImageLoadHandler(this);
	public static final String IMAGE_LIST_KEY = "imagelist";
	int maxEnableUpload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_image_bucket;
	}

	@Override
	protected void initView() {
		// The extra "maxEnableUpload" caps the upload count; when the caller leaves it out, 20 is
		// used.
		maxEnableUpload = getIntent().getIntExtra("maxEnableUpload", 20);
        titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText(R.string.gallery);
		backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.friends_sends_pictures_no);
		imageManager = ImageHelper.getInstance();
		// The helper is shared through getInstance, so it is given the application context, which
		// outlives this screen.
		imageManager.init(getApplicationContext());
		bucketList = new ArrayList<>();
		gridView = (GridView) findViewById(R.id.gridview);
		// The adapter is built over this same bucketList object, still empty here, so entries
		// later added to it are what the grid can show.
		adapter = new ImageBucketAdapter(this, bucketList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new BucketItemClickListener(this));
		showLoading();
		new Thread(new ImageLoadRunnable(this)).start();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_back_btn:
			// Clearing the selection on back drops the picks made here instead of carrying them
			// into the next opening.
			SelectionHolder.selectedItems.clear();
			closeActivity();
			break;
		default:
			break;
		}
	}
}
