/*
 * Background-work callback that maps an action code and parameters to a result.
 */
package cn.fendedex.base.http.base.task;

public interface OnTaskConnectionListener {

	public Object onConnection(int action,Object... params) throws Exception;
}
