/*
 * Realm-stored user profile of seven strings: name, email, phone, avatar, bio, location and
 * website. Each is read and written only through a same-letter pair from
 * ProfileRealmProxyInterface, running from a()/a(String) to g()/g(String) in that field order;
 * there are no named getters or setters. The constructor injects the object context when the
 * instance is a RealmObjectProxy.
 */
package com.velroren.android.realm;

import io.realm.RealmObject;
import io.realm.ProfileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Profile extends RealmObject implements ProfileRealmProxyInterface {

    private String name;
    private String email;
    private String phone;

    private String avatar;
    private String bio;
    private String location;
    private String website;

    public Profile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return email;
    }

    @Override
    public void b(String email) {
        this.email = email;
    }

    @Override
    public String c() {
        return phone;
    }

    @Override
    public void c(String phone) {
        this.phone = phone;
    }

    @Override
    public String d() {
        return avatar;
    }

    @Override
    public void d(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String e() {
        return bio;
    }

    @Override
    public void e(String bio) {
        this.bio = bio;
    }

    @Override
    public String f() {
        return location;
    }

    @Override
    public void f(String location) {
        this.location = location;
    }

    @Override
    public String g() {
        return website;
    }

    @Override
    public void g(String website) {
        this.website = website;
    }
}
