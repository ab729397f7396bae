package cn.fendedex.assistant.entity.client;

import org.litepal.crud.DataSupport;

/**
 * An account that logged in through the game SDK: the account, the game and when (ms).
 */
public class SdkLoginHistory extends DataSupport {

    private String account;
    private String gameName;
    private long timestamp;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
