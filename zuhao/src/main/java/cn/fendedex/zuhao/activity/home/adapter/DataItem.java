package cn.fendedex.zuhao.activity.home.adapter;

/**
 * One row of a list: its view type and its data. sellerMode tells the user-center rows which mode
 * they are shown in.
 */
public class DataItem {
    private int type;
    private Object data;
    private boolean sellerMode;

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

    public boolean isSellerMode() {
        return sellerMode;
    }

    public void setSellerMode(boolean sellerMode) {
        this.sellerMode = sellerMode;
    }
}
