/*
 * Declares the accessors of a Realm object that holds lists of photos and media. Two methods
 * return a RealmList of Photo and of Media, and the rest read or write single strings, with g
 * through r each having both a getter and a setter.
 */
package io.realm;

import com.velroren.android.realm.Media;
import com.velroren.android.realm.Photo;

/**
 * Realm proxy interface of NewsItem (generated code): the accessors NewsItem overrides.
 */
public interface NewsItemRealmProxyInterface {
    RealmList<Photo> c();

    RealmList<Media> d();

    String e();

    String f();

    String g();

    void g(String title);

    String h();

    void h(String summary);

    String i();

    void i(String author);

    String j();

    void j(String link);

    String k();

    void k(String date);

    String l();

    void l(String url);

    String m();

    void m(String source);

    String n();

    void n(String category);

    String o();

    void o(String region);

    String p();

    void p(String language);

    String q();

    void q(String tags);

    String r();

    void r(String slug);

    void s(String thumbnail);

    void t(String body);
}
