/*
 * Realm-stored photo with caption, url, width, height and type, read and written through
 * single-letter methods of PhotoRealmProxyInterface. The public setters delegate to those methods.
 * Tags are kept in the same class, as the setId note describes, reusing width, caption and url.
 */
package com.velroren.android.realm;

import io.realm.RealmObject;
import io.realm.PhotoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Photo extends RealmObject implements PhotoRealmProxyInterface {
    private String caption;
    private String url;
    private int width;
    private int height;
    private String type;

    public Photo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getter letters are a() width, b() url, c() caption, d() type and e() height. Setter letters
     * are b(int) width, c(int) height, c(String) url, d(String) caption and e(String) type.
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
        return type;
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
    public void e(String type) {
        this.type = type;
    }

    /**
     * A tag kept as a Photo: width holds its id, caption its name and url its slug, as the other
     * savers store them.
     */
    public void setId(int id) {
        b(id);
    }

    public void setName(String name) {
        d(name);
    }

    /**
     * setSlug and setUrl both write url, and setName and setCaption both write caption, so a tag's
     * values occupy the photo's own fields.
     */
    public void setSlug(String slug) {
        c(slug);
    }
}
