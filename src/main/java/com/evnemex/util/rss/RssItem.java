/*
 * Holds one parsed feed entry as final fields: display title, article link and an image URL that
 * is null when the parser read no enclosure for the item.
 */
package com.evnemex.util.rss;

public class RssItem {

    private final String title;
    private final String link;
    private final String link_image;

    public RssItem(String title, String link, String linkImage) {
        this.title = title;
        this.link = link;
        this.link_image = linkImage;
    }

    public String getTitle() {
        return  title;
    }

    public String getLink() {
        return  link;
    }

    public String getImage() {
        return  link_image;
    }
}
