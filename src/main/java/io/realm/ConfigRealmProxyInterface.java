package io.realm;

/**
 * Realm proxy interface of Config (generated code): the accessors Config overrides.
 */
public interface ConfigRealmProxyInterface {
    void a(String id);

    void b(String value);

    void c(String key);

    String d();

    void d(String kind);

    String e();

    void e(String unit);

    String f();

    void f(String label);

    String g();

    void g(String description);

    String h();

    String i();

    String j();
}
