/*
 * Root of a parsed RSS document. The channel element is required, while its item elements, listed
 * inline without a wrapper, are optional. A channel with no items therefore yields null from
 * getArticles, not an empty list.
 */
package com.su.ann.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * An RSS 2.0 document: rss > channel > item.
 */
@Root(name = "rss", strict = false)
public class ArticlesResult {
    @Element(name = "channel")
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @ElementList(entry = "item", inline = true, required = false)
        private List<Article> articles;

        public List<Article> getArticles() {
            return articles;
        }
    }
}
