/*
 * Sends API requests as asynchronous tasks. Each start call hands the path, parameters and result
 * class to the task handler and keeps the returned task under its id for cancelTask. The handler
 * later calls onConnection, which posts the request and turns the reply's data field into the
 * requested class.
 */
package cn.fendedex.base.http;

import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.BaseService;
import cn.fendedex.base.http.base.RequestParam;
import cn.fendedex.base.http.base.net.HttpWorker;
import cn.fendedex.base.http.base.task.OnTaskResultListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class FendedexHttpService extends BaseService {

	public FendedexHttpService(OnTaskResultListener taskResultListener) {
		super(taskResultListener);
	}

	public void start(String path, BaseParam data, Class<?> clazz) {
		// Calls without an id share task id 1000, so a later call replaces the earlier entry in
		// tasks.
		tasks.put(1000,
				taskHandler.asyncTask(1000, path, data,
						clazz));
	}

	public void start(int taskId, String path, BaseParam data, Class<?> clazz) {
		tasks.put(taskId, taskHandler.asyncTask(taskId, path, data, clazz));
	}

	
	public void start(int taskId, String path, BaseParam data, Class<?> clazz, int bisonType) {
		tasks.put(taskId, taskHandler.asyncTask(taskId, path, data, clazz, bisonType));
	}
	
	/**
	 * 携带业务类型的任务
	 * 
	 * @param path
	 * @param data
	 * @param clazz
	 * @param bisonType
	 */
	public void start(String path, BaseParam data, Class<?> clazz, int bisonType) {
		tasks.put(1000,
				taskHandler.asyncTask(1000, path, data,
						clazz, bisonType));
	}

	@Override
	public Object onConnection(int taskId, Object... param) throws Exception {
		Gson gson = new GsonBuilder().serializeNulls().create();
		// The casts fix the argument order: path, then parameters, then result class.
		String path = (String) param[0];
		BaseParam data = (BaseParam) param[1];
		Class<?> clazz = (Class<?>) param[2];
		RequestParam requestParam = new RequestParam(path, data);
		String inData = gson.toJson(requestParam);
		String json = HttpWorker.doPost(inData);
		Object object = null;
		// Null is returned for an empty, {} or [] reply. An error code makes validateMessage throw
		// instead.
		if (validateMessage(json)) {
			object = gson.fromJson(new JSONObject(json).getString("data"),
					clazz);
		}

		return object;
	}
}
