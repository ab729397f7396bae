/*
 * Keeps one LitePal row of the seller's last publish input: saving writes these fields as columns,
 * and a later query can read them back to fill the form. The game and the type can only be
 * written, with no getters, while the other fields have both.
 */
package cn.fendedex.assistant.entity.client;

import org.litepal.crud.DataSupport;

/**
 * What the seller typed last when publishing coins of a game (type "1"), stored to fill the form
 * the next time: account, channel, server, role, level and safe key.
 */
public class PublishInfo extends DataSupport {

    /**
     * LitePal's primary key, filled when the row is saved; it is 0 before that, and there is no
     * setter.
     */
    private long id;
    /**
     * Record which game and which type the row belongs to, both stored as text, such as "1".
     */
    private String gameId;
    private String typeId;
    private String account;
    private String channelId;
    private String channelName;
    private String serverId;
    private String serverName;
    private String role;
    /**
     * Kept as text, not a number, so whatever was typed is stored as it is.
     */
    private String level;
    private String safeKey;

    public long getId() {
        return id;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSafeKey() {
        return safeKey;
    }

    public void setSafeKey(String safeKey) {
        this.safeKey = safeKey;
    }
}
