/*
 * Holds a TV series as a data model: a SeriesInfo with its metadata, a list of seasons, an int
 * status, and episodes grouped in a map from String keys to lists of Episodes. SeriesData,
 * Episodes and SeriesInfo all implement Serializable, so a whole SeriesData can be Java-serialized
 * as long as the SeasonInfo2 elements it holds are serializable too. Episodes also implements
 * Parcelable for passing through Android Parcels. Two Episodes count as the same when they share
 * an id and an episode_num, which decides how they behave as HashMap keys, in HashSets and with
 * List.contains.
 */
package com.vs.vsplayer.event.series;

import androidx.annotation.Nullable;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.season.SeasonInfo2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A plain holder with public fields and accessors; nothing is validated, so any reference field
 * stays null until it is set.
 */
public class SeriesData implements Serializable {
    public SeriesInfo info;
    public List<SeasonInfo2> seasonList;
    public int status;
    /**
     * getEpisodesList returns this map itself rather than a copy, so changes made through it are
     * seen by every holder of this SeriesData.
     */
    public HashMap<String, List<Episodes>> episodesList;

    public HashMap<String, List<Episodes>> getEpisodesList() {
        return episodesList;
    }

    public SeriesInfo getInfo() {
        return info;
    }

    public List<SeasonInfo2> getSeasonList() {
        return seasonList;
    }

    public int getStatus() {
        return status;
    }

    public void setEpisodesList(HashMap<String, List<Episodes>> episodesList) {
        this.episodesList = episodesList;
    }

    public void setSeasonList(List<SeasonInfo2> seasonList) {
        this.seasonList = seasonList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInfo(SeriesInfo info) {
        this.info = info;
    }

    /**
     * An episode entry that can travel either by Java serialization or by Parcel; the two paths
     * carry different sets of fields.
     */
    public static class Episodes implements Serializable, Parcelable {
        public String id;
        public int episode_num;
        public String title;

        public String getContainerExtension() {
            return container_extension;
        }

        public String container_extension;
        public String movie_image;
        public String rating;
        public String overview;
        public String crew;
        public int infoId;
        public String air_date;
        public int season;
        public String season_id;
        public String url;
        /**
         * OneStream episode values. They are not written to the Parcel.
         */
        public String added;
        public String custom_sid;
        /**
         * added, custom_sid and progress are not read by the Parcel constructor, so an Episodes
         * rebuilt through CREATOR holds null, null and 0 for them; they do survive Java
         * serialization.
         */
        public int progress;

        /**
         * Used to build an episode through setters. id starts out null, and hashCode needs a
         * non-null id, so set it before putting the object into a hash-based collection.
         */
        public Episodes() {}

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no
         * field names, so reordering one side without the other shifts every later value into the
         * wrong field.
         */
        public Episodes(Parcel in) {
            id = in.readString();
            episode_num = in.readInt();
            title = in.readString();
            container_extension = in.readString();
            movie_image = in.readString();
            rating = in.readString();
            overview = in.readString();
            crew = in.readString();
            infoId = in.readInt();
            air_date = in.readString();
            season = in.readInt();
            season_id = in.readString();
            url = in.readString();
        }

        public String getCrew() {
            return crew;
        }

        public String getOverview() {
            return overview;
        }

        public String getSeasonId() {
            return season_id;
        }

        public String getId() {
            return id;
        }

        public String getAirDate() {
            return air_date;
        }

        public int getSeason() {
            return season;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEpisodeNum(int episode_num) {
            this.episode_num = episode_num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMovieImage(String movie_image) {
            this.movie_image = movie_image;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public String getMovieImage() {
            return movie_image;
        }


        public String getUrl() {
            return url;
        }

        public void setSeason(int season) {
            this.season = season;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        public void setAirDate(String air_date) {
            this.air_date = air_date;
        }

        public void setSeasonId(String season_id) {
            this.season_id = season_id;
        }

        public void setCrew(String crew) {
            this.crew = crew;
        }

        public void setContainerExtension(String container_extension) {
            this.container_extension = container_extension;
        }

        public void setAdded(String added) {
            this.added = added;
        }

        public void setCustomSid(String custom_sid) {
            this.custom_sid = custom_sid;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getInfoId() {
            return infoId;
        }

        public int getEpisodeNum() {
            return episode_num;
        }

        public String getTitle() {
            return title;
        }

        public String getRating() {
            return rating;
        }

        @Override
        public int hashCode() {
            // Adds the hash of id to episode_num (Integer's hash is the value itself) and
            // multiplies by 1000, with int overflow wrapping around. Example: id "7" has hash 55,
            // so episode 3 gives 1000 * 58 = 58000. Because this uses the same two fields as
            // equals, equal objects get equal hashes. A null id throws NullPointerException.
            return 1000 * (id.hashCode() + Integer.valueOf(episode_num).hashCode());
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Episodes are equal when their id strings match and episode_num is the same; title,
            // season and url are ignored, so two entries with the same id and number but different
            // seasons compare equal.
            boolean res = false;
            if (obj != null && obj instanceof Episodes) {
                if(this == obj){
                    return true;
                }
                Episodes episodes = (Episodes) obj;
                if (episodes.id.equals(id) && episodes.episode_num == episode_num) {
                    res = true;
                }
            }
            return res;
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling an Episodes; it delegates
         * to the Parcel constructor.
         */
        public static final Creator<Episodes> CREATOR = new Creator<Episodes>() {
            @Override
            public Episodes createFromParcel(Parcel in) {
                return new Episodes(in);
            }

            @Override
            public Episodes[] newArray(int size) {
                return new Episodes[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes 13 values in the order the Parcel constructor reads them; added, custom_sid
            // and progress are left out.
            parcel.writeString(id);
            parcel.writeInt(episode_num);
            parcel.writeString(title);
            parcel.writeString(container_extension);
            parcel.writeString(movie_image);
            parcel.writeString(rating);
            parcel.writeString(overview);
            parcel.writeString(crew);
            parcel.writeInt(infoId);
            parcel.writeString(air_date);
            parcel.writeInt(season);
            parcel.writeString(season_id);
            parcel.writeString(url);
        }

        @Override
        public String toString() {
            // Includes only the parcelled fields, so added, custom_sid and progress do not appear
            // in log output.
            return "Episodes{" +
                    "id='" + id + '\'' +
                    ", episode_num=" + episode_num +
                    ", title='" + title + '\'' +
                    ", container_extension='" + container_extension + '\'' +
                    ", movie_image='" + movie_image + '\'' +
                    ", rating='" + rating + '\'' +
                    ", overview='" + overview + '\'' +
                    ", crew='" + crew + '\'' +
                    ", infoId=" + infoId +
                    ", air_date='" + air_date + '\'' +
                    ", season=" + season +
                    ", season_id='" + season_id + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }


    /**
     * Series metadata held in public fields; it is only Serializable and has no Parcel support.
     */
    public static class SeriesInfo implements Serializable {
        public String name;
        public String cover;
        public String plot;
        public String cast;
        public String director;
        public String genre;
        public String releaseDate;
        public String last_modified;
        public String rating;
        public String rating_5based;
        public String youtube_trailer;
        public String episode_run_time;
        public String category_id;
        /**
         * getBackdropPath returns this list itself, so a caller that changes it changes this
         * object.
         */
        public List<String> backdrop_path;

        public void setCast(String cast) {
            this.cast = cast;
        }

        public String getCast() {
            return cast;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public String getDirector() {
            return director;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getGenre() {
            return genre;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getPlot() {
            return plot;
        }


        public String getRating() {
            return rating;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getYoutubeTrailer() {
            return youtube_trailer;
        }

        public List<String> getBackdropPath() {
            return backdrop_path;
        }

        public void setCategoryId(String category_id) {
            this.category_id = category_id;
        }

        public String getCategoryId() {
            return category_id;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setEpisodeRunTime(String episode_run_time) {
            this.episode_run_time = episode_run_time;
        }

        public String getEpisodeRunTime() {
            return episode_run_time;
        }

        public void setLastModified(String last_modified) {
            this.last_modified = last_modified;
        }

        public String getLastModified() {
            return last_modified;
        }

        public void setPlot(String plot) {
            this.plot = plot;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setRating5based(String rating_5based) {
            this.rating_5based = rating_5based;
        }

        public String getRating5based() {
            return rating_5based;
        }

        public void setYoutubeTrailer(String youtube_trailer) {
            this.youtube_trailer = youtube_trailer;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that list show up
         * here.
         */
        public void setBackdropPath(List<String> backdrop_path) {
            this.backdrop_path = backdrop_path;
        }
    }


}
