package cn.fendedex.assistant.http.vo.param.other;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A share code copied from another app.
 */
public class ParseCodeParam extends BaseParam {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
