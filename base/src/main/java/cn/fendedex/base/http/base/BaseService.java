/*
 * Base for HTTP services. It creates the task handler with itself as the connection listener,
 * keeps the id-to-task map that subclasses fill and cancelTask reads, and checks the common reply
 * envelope.
 */
package cn.fendedex.base.http.base;

import android.content.Intent;

import bolts.Task;

import cn.fendedex.base.BaseActionConst;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.base.task.OnTaskConnectionListener;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.base.http.base.task.TaskHandler;
import cn.fendedex.base.util.log.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseService implements OnTaskConnectionListener {

	public TaskHandler taskHandler;
	public HashMap<Integer, Task.TaskCompletionSource> tasks = new HashMap<Integer, Task.TaskCompletionSource>();

	/** token失效的范围起始值 */
	public static final int TOKEN_EXPIRE_RANGE_BEGIN = 500;
	/** token失效的范围结束值 */
	public static final int TOKEN_EXPIRE_RANGE_END = 599;

	public BaseService(OnTaskResultListener taskResultListener) {
		taskHandler = new TaskHandler(this, taskResultListener);
	}

	public boolean cancelTask(int taskId) {
		return taskHandler.cancelTask(tasks.get(taskId));
	}

	/**
	 * A reply must carry an integer code and a string msg, or a JSONException is thrown. Code 0
	 * returns true and any other code throws with msg: {"code":503,"msg":"x"} first broadcasts
	 * token expiry, then throws "x".
	 */
	public static boolean validateMessage(String json) throws Exception {

		if (json == null || "".equals(json) || json.trim().equals("{}")
				|| json.trim().equals("[]")) {
			return false;
		}
		JSONObject jsonObject = new JSONObject(json);
		final int code = jsonObject.getInt("code");
		if (code >= TOKEN_EXPIRE_RANGE_BEGIN
				&& code <= TOKEN_EXPIRE_RANGE_END) {
			// 发送令牌失效广播
			Intent intent = new Intent(BaseActionConst.ACTION_TOKEN_EXPIRE);
			// Only receivers holding this permission get the broadcast.
			FendedexApp.getContext().sendBroadcast(intent,
					BaseActionConst.PERMISSION_RECEIVE_BROADCAST);
		}

		String message = jsonObject.getString("msg");
		if (code != 0) {
			Logger.error("BaseService", "validateMessage", message);
			throw new Exception(message);
		}

		return true;
	}
}
