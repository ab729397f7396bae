/*
 * Receives a background task's result or its exception on the UI thread.
 */
package cn.fendedex.base.http.base.task;

public interface OnTaskResultListener {
	
	public void onProcessData(int action,Object result,Object... params)throws Exception;
	
	
	public void onException(int action,Exception e,Object... params);

}
