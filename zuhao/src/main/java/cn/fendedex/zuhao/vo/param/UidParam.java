/*
 * Request parameter carrying a user id on top of whatever BaseParam supplies, set through its one
 * setter.
 */
package cn.fendedex.zuhao.vo.param;

import cn.fendedex.base.http.base.BaseParam;

public class UidParam extends BaseParam {
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }
}
