package io.realm;

/**
 * Realm proxy interface of Profile (generated code): the accessors Profile overrides.
 */
public interface ProfileRealmProxyInterface {
    String a();

    void a(String name);

    String b();

    void b(String email);

    String c();

    void c(String phone);

    String d();

    void d(String avatar);

    String e();

    void e(String bio);

    String f();

    void f(String location);

    String g();

    void g(String website);
}
