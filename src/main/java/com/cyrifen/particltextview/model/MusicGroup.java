package com.cyrifen.particltextview.model;

/**
 * A bundled track: its group name and title.
 */
public class MusicGroup {
    /**
     * Both stay null until set; MusicAdapter shows the title as the row title and the name as the
     * subtitle.
     */
    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
