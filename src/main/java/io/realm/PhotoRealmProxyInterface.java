package io.realm;

/**
 * Realm proxy interface of Photo (generated code): the accessors Photo overrides.
 */
public interface PhotoRealmProxyInterface {
    int a();

    String b();

    void b(int width);

    String c();

    void c(int height);

    void c(String url);

    String d();

    void d(String caption);

    int e();

    void e(String type);
}
