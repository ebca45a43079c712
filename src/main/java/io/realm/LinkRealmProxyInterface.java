package io.realm;

/**
 * Realm proxy interface of Link (generated code): the accessors Link overrides.
 */
public interface LinkRealmProxyInterface {
    String b();

    void b(String label);

    String c();

    void c(String href);
}
