/*
 * Holds one page of a paged list: the page's items of type T plus the current page number, items
 * per page, total item count and a selected-item index. The three paging counts are bound by
 * explicit Gson keys, while selected_item and data rely on their field names matching the JSON
 * keys.
 */
package com.vs.vsplayer.http.entity.stalker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderList<T> {
    /**
     * This is an int, so it is 0 when its key is absent.
     */
    public int selected_item;
    @SerializedName("total_items")
    public int total_items;
    @SerializedName("max_page_items")
    public int max_page_items;
    @SerializedName("cur_page")
    public int cur_page;

    /**
     * This is null until filled; nothing checks that its size agrees with max_page_items or
     * total_items.
     */
    public List<T> data;

    public int getCurPage() {
        return cur_page;
    }

    public void setMaxPageItems(int max_page_items) {
        this.max_page_items = max_page_items;
    }

    public int getMaxPageItems() {
        return max_page_items;
    }

    public void setTotalItems(int total_items) {
        this.total_items = total_items;
    }

    public int getTotalItems() {
        return total_items;
    }

    public void setCurPage(int cur_page) {
        this.cur_page = cur_page;
    }

    public List<T> getData() {
        return data;
    }

    public void setSelectedItem(int selected_item) {
        this.selected_item = selected_item;
    }

    public int getSelectedItem() {
        return selected_item;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
