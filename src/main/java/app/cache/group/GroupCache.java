/*
 * Keeps four SeriesGroup lists (programs, favorites, recent and history) on one shared instance,
 * which getInstance builds on its first call and returns on every later call. Each list stays null
 * until its setter or the list-taking constructor assigns it. Getters return the very list that
 * was stored, so every holder of the instance sees the same contents.
 */
package app.cache.group;

import app.epg.model.SeriesGroup;

import java.util.List;

public class GroupCache {

    private static GroupCache instance;

    private List<SeriesGroup> programs;
    private List<SeriesGroup> favorites;

    /**
     * Builds the shared instance lazily with the empty constructor; objects made directly with new
     * are separate from it.
     */
    public static GroupCache getInstance() {
        if (instance == null) instance = new GroupCache();
        return instance;
    }



    private List<SeriesGroup> recent;
    private List<SeriesGroup> history;

    public List<SeriesGroup> getPrograms() {
        return programs;
    }

    public List<SeriesGroup> getFavorites() {
        return favorites;
    }

    public List<SeriesGroup> getRecent() {
        return recent;
    }

    public List<SeriesGroup> getHistory() {
        return history;
    }



    public GroupCache(List<SeriesGroup> programs) {
        this.programs = programs;
    }

    public void setPrograms(List<SeriesGroup> programs) {
        this.programs = programs;
    }

    public void setFavorites(List<SeriesGroup> favorites) {
        this.favorites = favorites;
    }

    public void setRecent(List<SeriesGroup> recent) {
        this.recent = recent;
    }

    public void setHistory(List<SeriesGroup> history) {
        this.history = history;
    }

    public GroupCache() {
    }

}
