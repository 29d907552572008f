/*
 * Keeps four MovieGroup lists (programs, favorites, recent and history) on one shared instance
 * that getInstance creates on its first call and reuses afterwards. Every list is null until a
 * setter or the list-taking constructor assigns it, and each getter returns the stored reference,
 * so changes made through one caller are visible to all others.
 */
package app.cache.program;

import app.epg.model.MovieGroup;

import java.util.List;

public class ProgramCache {

    private static ProgramCache instance;

    private List<MovieGroup> programs;
    private List<MovieGroup> favorites;

    /**
     * The first call builds the instance with the empty constructor; instances created with new do
     * not replace the shared one.
     */
    public static ProgramCache getInstance() {
        if (instance == null) instance = new ProgramCache();
        return instance;
    }



    private List<MovieGroup> recent;
    private List<MovieGroup> history;

    public List<MovieGroup> getPrograms() {
        return programs;
    }

    public List<MovieGroup> getFavorites() {
        return favorites;
    }

    public List<MovieGroup> getRecent() {
        return recent;
    }

    public List<MovieGroup> getHistory() {
        return history;
    }



    public ProgramCache(List<MovieGroup> programs) {
        this.programs = programs;
    }

    public void setPrograms(List<MovieGroup> programs) {
        this.programs = programs;
    }

    public void setFavorites(List<MovieGroup> favorites) {
        this.favorites = favorites;
    }

    public void setRecent(List<MovieGroup> recent) {
        this.recent = recent;
    }

    public void setHistory(List<MovieGroup> history) {
        this.history = history;
    }

    public ProgramCache() {
    }


}
