/*
 * Mutable holder for one movie's details, with every value kept as a string apart from a selection
 * flag. Getters and setters read and write the public fields directly, so either route changes the
 * same state, and nothing is validated or parsed.
 */
package app.model;

public class MovieInfo {
    public String id;
    public String title;
    public String director;
    /**
     * year and rating are plain text, so any sorting or numeric comparison has to parse them
     * first.
     */
    public String year;
    public String rating;
    public String description;
    public String genre;
    public String url;
    public String thumbnail;
    public String poster;
    public String updated;
    /**
     * Defaults to false and changes only through setSelected or direct field access.
     */
    public boolean selected;

    public void setSelected(boolean state) {
        this.selected = state;
    }

    public String getGenre() { return genre; }

    public String getYear() { return year; }

    public String getThumbnail() { return thumbnail; }

    public String getUrl() { return url; }

    public String getPoster() { return poster; }

    public String getUpdated() { return updated; }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDirector() { return director; }

    public String getRating() { return rating; }

    public boolean isSelected() { return selected; }

    public String getDescription() { return description; }

    public void setGenre(String genre) { this.genre = genre; }

    public void setYear(String year) { this.year = year; }

    public void setPoster(String poster) { this.poster = poster; }

    public void setUrl(String url) { this.url = url; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public void setUpdated(String updated) { this.updated = updated; }

    public void setId(String id) { this.id = id; }

    public void setTitle(String title) { this.title = title; }

    public void setDirector(String director) { this.director = director; }

    public void setRating(String rating) { this.rating = rating; }

    public void setDescription(String description) { this.description = description; }

}
