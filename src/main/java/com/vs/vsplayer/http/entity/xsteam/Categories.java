/*
 * A category record with a Long id and three String fields. The three String fields are bound
 * through Gson @SerializedName to JSON keys of the same names. Accessors and toString sit on top
 * of them.
 */
package com.vs.vsplayer.http.entity.xsteam;

import com.google.gson.annotations.SerializedName;

public class Categories {

    public Long id;
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("category_name")
    public String category_name;
    @SerializedName("parent_id")
    public String parent_id;

    public Categories(Long id, String category_id, String category_name, String parent_id) {
        this.id = id;
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
    }

    /**
     * Leaves all four fields null until the setters or Gson fill them.
     */
    public Categories() {
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getCategoryName() {
        return category_name;
    }

    public String getParentId() {
        return parent_id;
    }

    public void setParentId(String parentId) {
        this.parent_id = parentId;
    }

    @Override
    public String toString() {
        // The output is labelled SCategories and lists only the three string fields, not id. A
        // null value prints as 'null'.
        return "SCategories{" +
                "category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                '}';
    }


    public void setCategoryId(String categoryId) {
        this.category_id = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.category_name = categoryName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
