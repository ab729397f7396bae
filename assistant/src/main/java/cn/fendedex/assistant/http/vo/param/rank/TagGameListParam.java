package cn.fendedex.assistant.http.vo.param.rank;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The tag whose games are asked for.
 */
public class TagGameListParam extends BaseParam {

    public String id;
}
