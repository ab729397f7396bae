package cn.fendedex.assistant.http.vo.param.account;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The page position of an app page (9: the official channels).
 */
public class AccountHomeParam extends BaseParam {

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
