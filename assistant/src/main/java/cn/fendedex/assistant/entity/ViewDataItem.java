package cn.fendedex.assistant.entity;

/**
 * One row of a list: its view type and the data the row shows.
 */
public class ViewDataItem {

    private int type;
    private Object data;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
