/*
 * Realm-stored settings entry of seven strings (id, key, value, kind, unit, label, description),
 * each read and written through single-letter methods declared by ConfigRealmProxyInterface. The
 * public getters for value, label and description delegate to those methods, so any subclass
 * overriding them also serves the getters. id, key, kind and unit are reachable only through the
 * single-letter pairs.
 */
package com.velroren.android.config;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ConfigRealmProxyInterface;

public class Config extends RealmObject implements ConfigRealmProxyInterface {
    private String id;
    private String key;
    private String value;
    private String kind;
    private String unit;
    private String label;
    private String description;

    /**
     * A RealmObjectProxy instance gets its object context injected here; a plain new Config()
     * skips the step.
     */
    public Config() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getValue() {
        return e();

    }

    /**
     * Setter and getter letters differ: a(id) pairs with d(), b(value) with e(), c(key) with f(),
     * d(kind) with g(), e(unit) with h(), f(label) with i(), g(description) with j().
     */
    @Override
    public void a(String id) {
        this.id = id;
    }

    public String getLabel() {
        return i();
    }

    @Override
    public void b(String value) {
        this.value = value;
    }

    public String getDescription() {
        return j();
    }

    @Override
    public void c(String key) {
        this.key = key;
    }

    @Override
    public String d() {
        return id;
    }

    @Override
    public void d(String kind) {
        this.kind = kind;
    }

    @Override
    public String e() {
        return value;
    }

    @Override
    public void e(String unit) {
        this.unit = unit;
    }

    @Override
    public String f() {
        return key;
    }

    @Override
    public void f(String label) {
        this.label = label;
    }

    @Override
    public String g() {
        return kind;
    }

    @Override
    public void g(String description) {
        this.description = description;
    }

    @Override
    public String h() {
        return unit;
    }

    @Override
    public String i() {
        return label;
    }

    @Override
    public String j() {
        return description;
    }
}
