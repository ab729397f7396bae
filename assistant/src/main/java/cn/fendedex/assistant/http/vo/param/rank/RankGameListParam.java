package cn.fendedex.assistant.http.vo.param.rank;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The ranking whose games are asked for.
 */
public class RankGameListParam extends BaseParam {

    public int rank_id;
}
