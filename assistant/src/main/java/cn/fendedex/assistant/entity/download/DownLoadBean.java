/*
 * Holds one download's id, title, url, target path, icon, game id, size, sofar, state and checked
 * flag as private fields with a getter and setter each and no logic. Being Serializable, it can be
 * passed whole, checked included.
 */
package cn.fendedex.assistant.entity.download;

import java.io.Serializable;

/**
 * A download: the file, where it goes and its state (DownloadManager.STATE_*; checked marks it in the
 * download screen's edit mode).
 */
public class DownLoadBean implements Serializable {

    private int id;
    private String title;
    private String url;
    private String path;
    private String icon;
    private String game_id;
    /**
     * Both are longs, so values past 2,147,483,647 do not overflow as an int would; both start at
     * 0.
     */
    private long size;
    private long sofar;
    /**
     * Starts at 0 until set, and nothing here checks that it is one of the DownloadManager.STATE_
     * values.
     */
    private int state;
    /**
     * False by default, so a new entry starts unmarked in edit mode.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSofar() {
        return sofar;
    }

    public void setSofar(long sofar) {
        this.sofar = sofar;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
