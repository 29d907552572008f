/*
 * Holds one video-on-demand category for an account, with artwork, tags, paging values and a sort
 * order, and presents it through the TXSCategory accessors. getId, getCategoryId and
 * getCategoryKey all resolve to categoryId, and getName goes through getDisplayName to name.
 * getChildCount builds a ProgramListDaoHelper on each call and counts rows by that same
 * categoryId, so the count depends on categoryId being set.
 */
package app.vod;

import app.account.cache.ProgramListDaoHelper;

import com.vs.vsplayer.db.entity.TXSCategory;

public class VodCategory extends TXSCategory {

    /**
     * Row id kept for storage; unlike LiveCategory, getId here does not use it.
     */
    public Long tableId;

    public long accountId;

    public String streamKey;

    public String categoryId;

    public String name;

    public String description;

    public String imageUrl;

    public String logo;

    public String banner;

    public String tags;

    public String lock;

    /**
     * pageIndex and count are stored exactly as given and nothing in this class derives them. The
     * count field is separate from getChildCount, which queries rather than reading it.
     */
    public int pageIndex;

    public int count;

    /**
     * Defaults to 1 for objects built by either constructor, since the long constructor does not
     * set it; only setSortOrder changes it.
     */
    public int sortOrder = 1;

    public void setCount(int count) { this.count = count; }

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public void setName(String name) { this.name = name; }

    public void setStreamKey(String streamKey) { this.streamKey = streamKey; }
    public String getStreamKey() {
        return this.streamKey;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String getCategoryId() {
        return this.categoryId;
    }

    @Override
    public String getChildCount() {
        // Counts by getId(), which is categoryId, so a null categoryId is passed on as null. The
        // long result is narrowed to int, so a count beyond Integer.MAX_VALUE would wrap.
        int count = (int) new ProgramListDaoHelper<>(1).countByCategory(this.getId());
        return count + "";
    }

    @Override
    public String getId() {
        return this.getCategoryKey();
    }

    @Override
    public String getLock() {
        return this.lock;
    }

    @Override
    public String getName() {
        return this.getDisplayName();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Long getTableId() {
        return tableId;
    }

    public String getTags() {
        return tags;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    @Override
    public void setLock(String lock) {
        this.lock = lock;
    }

    public VodCategory() {

    }

    public void setTableId(Long id) {
        this.tableId = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDisplayName() {
        return this.name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryKey() {
        return categoryId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Copies its thirteen arguments directly to the fields; sortOrder is not among them and stays
     * 1.
     */
    public VodCategory(Long tableId,
                       long accountId,
                       String streamKey,
                       String categoryId,
                       String name,
                       String description,
                       String imageUrl,
                       String logo,
                       String banner,
                       String tags,
                       String lock,
                       int pageIndex,
                       int count) {

        this.tableId = tableId;
        this.accountId = accountId;
        this.streamKey = streamKey;
        this.categoryId = categoryId;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.logo = logo;
        this.banner = banner;
        this.tags = tags;
        this.lock = lock;
        this.pageIndex = pageIndex;
        this.count = count;
    }
}
