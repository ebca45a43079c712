/*
 * Realm-stored news article with seventeen strings and two lists of related Photo and Media rows.
 * Fourteen of the strings are read and written through single-letter methods from
 * NewsItemRealmProxyInterface. The public getters and setters for those strings delegate to the
 * single-letter methods, so any override of them also serves the public ones. id, image and
 * content are instead accessed directly as plain fields.
 */
package com.velroren.android.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class NewsItem extends RealmObject implements io.realm.NewsItemRealmProxyInterface {
    String title;
    String summary;
    String author;
    String link;
    String date;
    String url;
    String source;
    String category;
    String region;
    String language;
    String tags;
    String slug;
    String thumbnail;
    String body;
    /**
     * Public, so callers can reach the lists directly as well as through c()/getPhotos() and
     * d()/getMedia().
     */
    public RealmList<Photo> photos;
    public RealmList<Media> media;
    /**
     * id, image and content have no single-letter accessors; their public methods touch the fields
     * directly.
     */
    String id;
    String image;
    String content;

    public NewsItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBody() {
        return r();
    }

    /**
     * Goes through t, not r, because r(String) writes slug.
     */
    public void setBody(String body) {
        t(body);
    }

    public String getTitle() {
        return e();
    }

    public void setTitle(String title) {
        g(title);
    }

    public void setUrl(String url) {
        l(url);
    }

    /**
     * Getter letters are e() title, f() summary, g() author, h() link, i() date, j() url, k()
     * source, l() category, m() region, n() language, o() tags, p() slug, q() thumbnail and r()
     * body, with c() photos and d() media.
     */
    @Override
    public RealmList<Photo> c() {
        return photos;
    }

    public void setCategory(String category) {
        n(category);
    }

    @Override
    public RealmList<Media> d() {
        return media;
    }

    @Override
    public String e() {
        return title;
    }

    public void setLanguage(String language) {
        p(language);
    }

    @Override
    public String f() {
        return summary;
    }

    public void setSlug(String slug) {
        r(slug);
    }

    @Override
    public String g() {
        return author;
    }

    /**
     * Each field's setter is two letters after its getter: g(title), h(summary), i(author),
     * j(link), k(date), l(url), m(source), n(category), o(region), p(language), q(tags), r(slug),
     * s(thumbnail), t(body). So r() reads body while r(String) writes slug.
     */
    @Override
    public void g(String title) {
        this.title = title;
    }

    @Override
    public String h() {
        return link;
    }

    @Override
    public void h(String summary) {
        this.summary = summary;
    }

    @Override
    public String i() {
        return date;
    }

    @Override
    public void i(String author) {
        this.author = author;
    }

    @Override
    public String j() {
        return url;
    }

    @Override
    public void j(String link) {
        this.link = link;
    }

    @Override
    public String k() {
        return source;
    }

    @Override
    public void k(String date) {
        this.date = date;
    }

    @Override
    public String l() {
        return category;
    }

    @Override
    public void l(String url) {
        this.url = url;
    }

    @Override
    public String m() {
        return region;
    }

    @Override
    public void m(String source) {
        this.source = source;
    }

    @Override
    public String n() {
        return language;
    }

    @Override
    public void n(String category) {
        this.category = category;
    }

    @Override
    public String o() {
        return tags;
    }

    @Override
    public void o(String region) {
        this.region = region;
    }

    @Override
    public String p() {
        return slug;
    }

    @Override
    public void p(String language) {
        this.language = language;
    }

    @Override
    public String q() {
        return thumbnail;
    }

    @Override
    public void q(String tags) {
        this.tags = tags;
    }

    @Override
    public String r() {
        return body;
    }

    @Override
    public void r(String slug) {
        this.slug = slug;
    }

    @Override
    public void s(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void t(String body) {
        this.body = body;
    }

    public RealmList<Photo> getPhotos() {
        return c();
    }

    public RealmList<Media> getMedia() {
        return d();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        k(date);
    }

    public String getLanguage() {
        return n();
    }
}
