package io.realm;

/**
 * Realm proxy interface of Media (generated code): the accessors Media overrides.
 */
public interface MediaRealmProxyInterface {
    int a();

    String b();

    void b(int width);

    String c();

    void c(int height);

    void c(String url);

    String d();

    void d(String caption);

    int e();

    void e(String mimeType);

    String f();

    void f(String name);
}
