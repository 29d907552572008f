/*
 * Describes one page of loaded items: its page number, the items as untyped objects, and two
 * counters. hasMore starts true, so a new page says more follows until setHasMore(false) is
 * called. totalItems and maxItems start at 0, because the constructor does not set them. The data
 * list is stored by reference.
 */
package app.page.model;

import java.util.List;

public class PageData {

    // 第几页数据
    public int page;

    // 是否还有更多
    public boolean hasMore = true;

    // 数据
    public List<Object> data;

    public int totalItems;

    public int maxItems;

    public PageData(int page, List<Object> data) {
        this.page = page;
        this.data = data;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Includes every item of data through the list's own toString, so large pages give long
     * strings.
     */
    @Override
    public String toString() {
        return "PageData{" +
                "page=" + page +
                ", hasMore=" + hasMore +
                ", data=" + data +
                ", totalItem="+totalItems +
                ", maxItem="+maxItems +
                '}';
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
