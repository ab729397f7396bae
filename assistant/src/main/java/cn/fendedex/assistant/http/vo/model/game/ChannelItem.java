package cn.fendedex.assistant.http.vo.model.game;

/**
 * A client (channel) of a game.
 */
public class ChannelItem {

    private String channel_id;
    private String channel_name;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
