/*
 * Holds one news entry from the JSON feed. NewsLoadListener fills id, title, image, date and url
 * through the setters, and NewsAdapter reads them to draw a row. NewsFragment sets read to 1 when
 * the id is among the stored read ids, and the adapter then draws the title in grey.
 */
package com.allatia.finance.a1008.model;

public class NewsItem {

    private String title;
    private String image;
    private String date;
    private String url;
    private String id;
    /**
     * Only 0 and 1 are used; a 1 turns the row title grey in NewsAdapter.
     */
    public int read = 0;


    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }


    public void setId(String value) {
        id = value;
    }

    public String getId() {
        return id;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getDate() {
        return date;
    }

    public void setImage(String value) {
        image = value;
    }

    public String getImage() {
        return image;
    }

    public void setUrl(String value) {
        url = value;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String value) {
        title = value;
    }


    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "InterfaceData{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", date='" + date + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
