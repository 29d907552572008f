/*
 * Paging counters for a list reply: current page, page size, total item count and total page
 * count, all ints that read 0 when the reply omits them.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class ListPageInfo {
    public int page;
    /**
     * Nothing here computes one counter from another; 45 items at per_page 20 give total_pages 3
     * only if the sender says so.
     */
    public int per_page;
    public int total_items;
    public int total_pages;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int per_page) {
        this.per_page = per_page;
    }

    public void setTotalItems(int total_items) {
        this.total_items = total_items;
    }

    public void setTotalPages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return per_page;
    }

    public int getTotalItems() {
        return total_items;
    }

    public int getTotalPages() {
        return total_pages;
    }
}
