package cn.fendedex.assistant.activity.product.account;

import java.util.Comparator;

import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * Orders the account home's rows by their type, the order the page shows them in.
 */
class ItemComparator implements Comparator<ViewDataItem> {

    ItemComparator(AccountActivity activity) {
    }

    @Override
    public int compare(ViewDataItem a, ViewDataItem b) {
        return a.getType() < b.getType() ? -1 : (a.getType() == b.getType() ? 0 : 1);
    }
}
