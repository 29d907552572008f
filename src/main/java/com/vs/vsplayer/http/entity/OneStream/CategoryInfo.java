/*
 * Describes one category entry with a string id, a name and an int parent_id;
 * GetCategoryListResponse keeps a list of these under its content key.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class CategoryInfo {
    public String category_id;
    public String category_name;
    /**
     * parent_id is an int, unlike the String category_id, so when unset it reads 0 rather than
     * null.
     */
    public int parent_id;

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public void setCategoryName(String category_name) {
        this.category_name = category_name;
    }

    public int getParentId() {
        return parent_id;
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getCategoryName() {
        return category_name;
    }

    public void setParentId(int parent_id) {
        this.parent_id = parent_id;
    }
}
