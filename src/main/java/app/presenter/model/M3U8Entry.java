/*
 * Holds one playlist entry's fields as plain strings (path, tvg id, name and logo, group title,
 * and stream url), with getters, setters and a debug toString.
 */
package app.presenter.model;

public class M3U8Entry {
    public String path;
    public String tvgId;
    public String tvgName;
    public String groupTitle;
    public String tvgLogo;
    public String url;

    /**
     * Prints every field in the form M3U8{path='...', ...}, and a null field appears as the text
     * null.
     */
    @Override
    public String toString() {
        return "M3U8{" +
                "path='" + path + '\'' +
                ", tvgId='" + tvgId + '\'' +
                ", tvgName='" + tvgName + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", tvgLogo='" + tvgLogo + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * The five-argument constructor leaves url null, so url is set only through setUrl; the
     * no-argument constructor leaves every field null.
     */
    public M3U8Entry(String path, String tvgId, String tvgName, String groupTitle, String tvgLogo) {
        this.path = path;
        this.tvgId = tvgId;
        this.tvgName = tvgName;
        this.groupTitle = groupTitle;
        this.tvgLogo = tvgLogo;
    }

    public M3U8Entry() {
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTvgId() {
        return tvgId;
    }

    public void setTvgId(String tvgId) {
        this.tvgId = tvgId;
    }

    public String getTvgLogo() {
        return tvgLogo;
    }

    public void setTvgLogo(String tvgLogo) {
        this.tvgLogo = tvgLogo;
    }

    public String getTvgName() {
        return tvgName;
    }

    public void setTvgName(String tvgName) {
        this.tvgName = tvgName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
