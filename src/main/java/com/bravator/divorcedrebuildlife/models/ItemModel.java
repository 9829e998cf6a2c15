/*
 * Holds one database row's id, title, description and favourite flag. The database helper fills it
 * and the screens read it, with the id kept as a String that ItemDetailActivity parses to an int.
 */
package com.bravator.divorcedrebuildlife.models;

/**
 * One article of the valentine table.
 */
public class ItemModel {
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
