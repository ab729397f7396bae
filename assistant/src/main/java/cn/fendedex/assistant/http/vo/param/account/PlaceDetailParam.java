package cn.fendedex.assistant.http.vo.param.account;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The official channel whose page is asked for.
 */
public class PlaceDetailParam extends BaseParam {

    private String channel_id;

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
}
