/*
 * Realm-stored media record with width, height, name, caption, url and mimeType, each read and
 * written through single-letter methods of MediaRealmProxyInterface. The public setters delegate
 * to those methods. Categories are kept in the same class, as the setId note describes, reusing
 * width, url and name.
 */
package com.velroren.android.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Media extends RealmObject implements io.realm.MediaRealmProxyInterface {
    private int width;
    private int height;

    private String name;
    private String caption;
    private String url;
    private String mimeType;

    public Media() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getter letters are a() width, b() url, c() caption, d() mimeType, e() height and f() name.
     * Setter letters are b(int) width, c(int) height, c(String) url, d(String) caption, e(String)
     * mimeType and f(String) name.
     */
    @Override
    public int a() {
        return width;
    }

    public void setWidth(int width) {
        b(width);
    }

    public void setUrl(String url) {
        c(url);
    }

    @Override
    public String b() {
        return url;
    }

    @Override
    public void b(int width) {
        this.width = width;
    }

    public void setCaption(String caption) {
        d(caption);
    }

    @Override
    public String c() {
        return caption;
    }

    @Override
    public void c(int height) {
        this.height = height;
    }

    @Override
    public void c(String url) {
        this.url = url;
    }

    @Override
    public String d() {
        return mimeType;
    }

    @Override
    public void d(String caption) {
        this.caption = caption;
    }

    @Override
    public int e() {
        return height;
    }

    @Override
    public void e(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public void f(String name) {
        this.name = name;
    }

    /**
     * A category kept as a Media: width holds its id, url its slug and name its name.
     */
    public void setId(int id) {
        b(id);
    }

    /**
     * setSlug and setUrl both write url, so a category's slug sits where a media URL would.
     */
    public void setSlug(String slug) {
        c(slug);
    }

    public void setName(String name) {
        f(name);
    }
}
