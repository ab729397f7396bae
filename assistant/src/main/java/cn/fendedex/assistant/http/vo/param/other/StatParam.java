package cn.fendedex.assistant.http.vo.param.other;

import cn.fendedex.base.http.base.BaseParam;

/**
 * One statistics event with what it was about.
 */
public class StatParam extends BaseParam {

    public String event;
    public String name;
    public String link;
}
