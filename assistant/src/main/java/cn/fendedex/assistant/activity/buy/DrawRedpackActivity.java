/*
 * Opens a web page where a logged-in user draws red envelopes for a product, then hands the drawn
 * envelopes back to the caller. onCreate builds the address from the web base URL, the product id
 * and the price gap. The page later calls jsiDrawRedpackSuccess, which turns its JSON into
 * RedPacketItemModel objects and finishes with RESULT_OK.
 */
package cn.fendedex.assistant.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.BaseWebActivity;
import cn.fendedex.assistant.http.vo.model.redpacket.RedPacketItemModel;
import cn.fendedex.assistant.util.UserSession;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawRedpackActivity extends BaseWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppUtil.isLoggedIn()) {
			finish();
			return;
		}

		Intent intent = getIntent();
		String productId = intent.getStringExtra("productId");
		double price = intent.getDoubleExtra("price", 0);
		double sellPrice = intent.getDoubleExtra("sellPrice", 0);
		// The gap is rounded half-up to two decimals: price 20 and sellPrice 17.456 give 2.544,
		// sent as 2.54.
		double val = BigDecimal.valueOf(price - sellPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		String serverUrl = UserSession.getWebBaseUrl();

		String url = serverUrl + "apphongbao/index.html";
		url += "?product_id=" + productId;
		url += "&price=" + val;

		loadUrl(url);
	}

	@JavascriptInterface
	public void jsiDrawRedpackSuccess(String records) {
		// Returns at once when the inherited isOwnPage() check fails.
		if (!isOwnPage()) return;
		try {
			JSONArray jsonArrRedpackList = new JSONArray(records);
			// An empty array or unparsable JSON leaves the activity open with no result set.
			if (jsonArrRedpackList != null && jsonArrRedpackList.length() > 0) {
				List<RedPacketItemModel> redPacketItemList = new ArrayList<>();
				for (int i = 0; i < jsonArrRedpackList.length(); i++) {
					JSONObject redpackObj = jsonArrRedpackList.getJSONObject(i);

					RedPacketItemModel redPacketItemModel = new RedPacketItemModel();
					redPacketItemModel.setId(redpackObj.optString("id"));
					redPacketItemModel.setDenomination(redpackObj.optDouble("denomination"));
					redPacketItemModel.setEnd_time(redpackObj.optString("end_time"));
					// Every drawn envelope gets status 1, the value that DcBuyActivity's expiry
					// tip requires.
					redPacketItemModel.setStatus(1);
					redPacketItemList.add(redPacketItemModel);
				}

				Intent intent = new Intent();
				intent.putExtra("redPacketItemList", (Serializable) redPacketItemList);
				setResult(RESULT_OK, intent);
				finish();
			}
		} catch (Exception e) {

		}
	}
}
