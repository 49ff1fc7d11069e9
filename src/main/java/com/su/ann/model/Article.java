/*
 * Maps one RSS item element with Simple XML. Each annotated field is filled from the child element
 * of the same name. All of them are optional, so a missing element leaves its field null and is
 * not an error. The enclosure child becomes a nested object whose url is read from the tag itself.
 */
package com.su.ann.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.util.Date;

/**
 * An item of the RSS feed. Elements of the feed that are not named here are skipped.
 */
@Root(name = "item", strict = false)
public class Article {
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "link", required = false)
    private String link;
    @Element(name = "description", required = false)
    private String description;
    @Element(name = "author", required = false)
    private String author;
    @Element(name = "pubDate", required = false)
    private String pubDate;
    @Element(name = "enclosure", required = false)
    private Enclosure enclosure;
    /**
     * This field has no annotation, so parsing leaves it null; only setDatePublished sets it.
     */
    private Date datePublished;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setDatePublished(Date datePublished) {
        this.datePublished = datePublished;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    @Root(name = "enclosure", strict = false)
    public static class Enclosure {
        /**
         * Read from an attribute of the enclosure tag, not from a child element. An enclosure
         * without it gives a null URL.
         */
        @Attribute(name = "url", required = false)
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
